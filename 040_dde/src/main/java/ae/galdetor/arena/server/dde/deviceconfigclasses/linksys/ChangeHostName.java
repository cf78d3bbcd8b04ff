/*
 * Sets a device's host name with one SNMP set on a single entry, after rejecting an empty hostname
 * argument with an ArenaException.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.linksys;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.Map;

public class ChangeHostName implements IDeviceConfig {
	private final String HOSTNAME_OID = ".1.3.6.1.4.1.3955.2.1.6";

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		String hostName = action.getArg("hostname");
		if(StringUtil.isEmpty(hostName)) {
			throw new ArenaException("host name can not be none");
		}
		try {
			ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
			// The .0 suffix is added to the OID, and the value is sent with type code 4.
			SnmpHelper.set(snmp, HOSTNAME_OID + ".0", (byte) 4, hostName);
		} catch (ArenaException e) {
			throw e;
		} catch (Exception e) {
			DDELog.LOG.error("Can not change hostname for the device "	+ ipAddress);
			// Failures other than ArenaException are logged with the device address and reported
			// as false, not thrown.
			return false;
		}
		return true;
	}
}
