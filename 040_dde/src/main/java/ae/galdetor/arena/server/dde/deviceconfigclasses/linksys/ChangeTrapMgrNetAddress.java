/*
 * Sets a trap manager address on a device with one SNMP set on entry .1 of a table, using type
 * code 64. It first checks that the trapmgraddress argument is not empty.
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

public class ChangeTrapMgrNetAddress implements IDeviceConfig {
	private final String TRAP_MGR_ADDRESS = ".1.3.6.1.4.1.3955.2.2.16.1.2";

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		String trapMgrAddress = action.getArg("trapmgraddress");
		if(StringUtil.isEmpty(trapMgrAddress)) {
			throw new ArenaException("trap manager address can not be none");
		}
		try {
			ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
			// Only the .1 entry is written here; other entries under the same base are not
			// touched.
			SnmpHelper.set(snmp, TRAP_MGR_ADDRESS + ".1", (byte) 64, trapMgrAddress);
		} catch (ArenaException e) {
			throw e;
		} catch (Exception e) {
			DDELog.LOG.error("Can not change trap mgr address for the device "	+ ipAddress);
			// ArenaException goes on to the caller; any other failure is logged with the device
			// address and returns false.
			return false;
		}
		return true;
	}
}
