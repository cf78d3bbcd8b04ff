/*
 * Changes the login user name, the password or both on a device by SNMP set, with type code 4 for
 * each value. At least one of the two must be non-empty. Otherwise an ArenaException is thrown
 * before any request is sent.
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

public class ChangeUsernamePassword implements IDeviceConfig {
	private final String USERNAME_OID = ".1.3.6.1.4.1.3955.2.1.4";
	private final String PASSWORD_OID = ".1.3.6.1.4.1.3955.2.1.3";
	
	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {	
		String username = action.getArg("username");
		String password = action.getArg("password");
		// Either one alone passes; for example, username "admin" with no password sets only the
		// user name entry.
		if(StringUtil.isEmpty(username) && StringUtil.isEmpty(password)) {
			throw new ArenaException("both username and password can not be none");
		}
		try {
			ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
			// A null or empty value is not written. When both are present they go in one call,
			// user name first.
			if(StringUtil.isEmpty(username)) {
				SnmpHelper.set(snmp, PASSWORD_OID + ".0", (byte) 4, password);
			} else if(StringUtil.isEmpty(password)) {
				SnmpHelper.set(snmp, USERNAME_OID + ".0", (byte) 4, username);
			} else  {
				// This is the array form of SnmpHelper.set, taking OIDs, type codes and values as
				// parallel arrays in matching order.
				SnmpHelper.set(snmp, new String[] { USERNAME_OID + ".0",PASSWORD_OID + ".0" },	new byte[] { 4,4 }, new String[] { username, password});
			}	
		} catch (ArenaException e) {
			throw e;
		} catch (Exception e) {
			// Failures other than ArenaException are logged with the device address and turned
			// into false; the values themselves are not logged.
			DDELog.LOG.error("Can not change username/password for the device "	+ ipAddress);
			return false;
		}
		return true;
	}	
}
