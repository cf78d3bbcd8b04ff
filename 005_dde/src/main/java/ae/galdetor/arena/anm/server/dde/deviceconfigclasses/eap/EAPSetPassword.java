/*
 * Changes a device password over SNMP in two steps. run writes the old password to sysObjectId
 * plus the old-password suffix and reads the same OID back. Only if the device answers "Correct"
 * does it send the new password and admin status 1 in one batch. It returns true once that batch
 * is sent and false when the check fails; SNMP errors become Arena exceptions.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.eap;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;

public class EAPSetPassword implements IDeviceConfig {

	/**
	 * These suffixes are appended to the sysObjectId passed to run, not to a fixed base OID.
	 */
	public static final String sysChangePwdAdminStatusOID = ".1.0.3.1.0";
	public static final String sysChangePwdOldPassword = ".1.0.3.2.0";
	public static final String sysChangePwdNewPassword = ".1.0.3.3.0";
	/**
	 * Read-back text that permits the change; the comparison is exact and case-sensitive.
	 */
	private static final String oldPasswordOK = "Correct";
	private static final Log log = DDELog.LOG;

	public Object run(String ipaddress, String sysObjectId, Action action, Map map) throws ArenaException {
		String oldPwd = action.getArg(String.valueOf(0));
		String newPwd = action.getArg(String.valueOf(1));
		ISnmpHelper snmpManager = SnmpUtils.getInstance().createSnmpHelper(ipaddress);
		try {
			snmpManager.set(SnmpElementFactory.getInstance().createSnmpValue(SnmpElementFactory.getInstance().
					createSnmpOid(sysObjectId + sysChangePwdOldPassword),(byte) 4,oldPwd));
			// The read targets the same OID just written, so the device's answer there decides
			// whether the new password is sent.
			ISnmpValue value = snmpManager.get(SnmpElementFactory.getInstance().createSnmpOid(sysObjectId + sysChangePwdOldPassword));
			if (value.getValueAsString().equals(oldPasswordOK)){
				ISnmpValue[] arrOfValues = new ISnmpValue[2];
				arrOfValues[0] = SnmpElementFactory.getInstance().createSnmpValue(SnmpElementFactory.getInstance().
						createSnmpOid(sysObjectId + sysChangePwdNewPassword),(byte) 4,newPwd);
				// Admin status 1 travels in the same set call as the new password, so both reach
				// the device in one request.
				arrOfValues[1] = SnmpElementFactory.getInstance().createSnmpValue(SnmpElementFactory.getInstance().
						createSnmpOid(sysObjectId + sysChangePwdAdminStatusOID),(byte) 2,1);

				snmpManager.set(arrOfValues);
				return true;
			}

		} catch (SnmpTimedoutException e) {
			log.error(e);
			throw new TimeoutArenaEventException(e.getMessage());
		}catch(SnmpException e1) {
			log.error(e1);
			throw new ConfModelException(e1.getMessage());
		}

		return false;
	}
}
