/*
 * Changes a device's IP address and subnet mask in one SNMP set request. The device argument is
 * the current address used to reach it. The new address and mask come from the action's IPADDRESS
 * and subnetmask arguments, and both must be non-empty or an ArenaException is thrown before any
 * request.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.linksys;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.SnmpHandler;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

import java.util.Map;

public class ChangeIPAddress implements IDeviceConfig {
	private final String IPADDRESS_OID = ".1.3.6.1.4.1.3955.2.1.8";
	private final String SUBNET_MASK_OID = ".1.3.6.1.4.1.3955.2.1.9";

	@Override
	public Object run(String device, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		String ipAddress = action.getArg("IPADDRESS");
		String subnetMask = action.getArg("subnetmask");
		if(StringUtil.isEmpty(ipAddress)) {
			throw new ArenaException("ipaddress can not be none");
		}
		if(StringUtil.isEmpty(subnetMask)) {
			throw new ArenaException("subnetmask can not be none");
		}
		try {
			ISnmpHelper snmp;
			snmp = SnmpHelper.createHelper(device);
			// Both values go in a single set call, mask first, each with type code 64, so the
			// device receives them together rather than in two separate requests.
			ISnmpValue[] values = SnmpHandler.buildValues(
					new String[] { SUBNET_MASK_OID + ".0", IPADDRESS_OID + ".0" },					
					new byte[] { 64, 64 },
					new String[] { subnetMask, ipAddress });								
			snmp.set(values);			
		} catch (ArenaException e) {
			throw e;
		} catch (Exception e) {
			// The log names the address the helper was made for, not the new one.
			DDELog.LOG.error("Can not change ipaddress for the device "
					+ device);
			// Any failure other than ArenaException becomes a false result instead of an
			// exception.
			return false;
		}
		return true;
	
	}
}
