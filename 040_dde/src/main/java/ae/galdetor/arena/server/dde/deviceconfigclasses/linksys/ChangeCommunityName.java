/*
 * Changes the read community name, the write community name or both on a device with SNMP set
 * requests, on entries of one table: suffix .1 for read and .2 for write. The action's arguments
 * are checked first. Then a helper is made for the device address, and one or two values are set.
 * It returns true on success. It logs and returns false when the set fails with anything other
 * than an ArenaException, which is passed on to the caller.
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

public class ChangeCommunityName implements IDeviceConfig {
	/**
	 * The suffix added to this base picks the name: .1 is the read name and .2 is the write name.
	 */
	private final String SNMP_COMMUNITY_NAME=".1.3.6.1.4.1.3955.2.1.13.1.2";

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		String readCommunityName = action.getArg("readcommunityname");
		String writeCommunityName = action.getArg("writecommunityname");
		// && binds tighter than ||, so this rejects the call when both names are null or both are
		// empty by StringUtil.isEmpty; one name on its own is enough.
		if (readCommunityName == null && writeCommunityName == null || StringUtil.isEmpty(readCommunityName)
				&& StringUtil.isEmpty(writeCommunityName)) {
			throw new ArenaException("both read and write community name can not be none");
		}
		try {
			ISnmpHelper snmp;
			// The helper is built with the device's stored credentials, the names still valid on
			// it, not with the new names it is given.
			snmp = SnmpHelper.createHelper(ipAddress);
			
			// With read "public" and write empty, the second branch sets only the .1 entry; when
			// both are present they go in one set call, write entry first.
			if (StringUtil.isEmpty(readCommunityName)) {
				SnmpHelper.set(snmp, SNMP_COMMUNITY_NAME + ".2", (byte) 4, writeCommunityName);
			} else if (StringUtil.isEmpty(writeCommunityName)) {
				SnmpHelper.set(snmp, SNMP_COMMUNITY_NAME + ".1", (byte) 4, readCommunityName);
			} else {
				ISnmpValue[] values = SnmpHandler.buildValues(new String[] {	SNMP_COMMUNITY_NAME + ".2", SNMP_COMMUNITY_NAME + ".1" },													
						new byte[] { 4, 4 },
						new String[] { writeCommunityName, readCommunityName });
				snmp.set(values);
			}
		} catch (ArenaException e) {
			throw e;
		} catch (Exception e) {
			DDELog.LOG.error("Can not change community name for the device "
					+ ipAddress);
			return false;
		}
		return true;
	}
}
