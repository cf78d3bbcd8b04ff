/*
 * Changes a device's password over SNMP in two steps. It writes the old password to a verification
 * object and reads that object back. Only if the device answers with the expected confirmation
 * string does it write the new password, together with an admin-status integer of 1, in a single
 * set. The synchronous event handler routes a password-set event to this routine and stores the
 * boolean result, or any error thrown, on the same event it returns. SNMP timeouts and other SNMP
 * errors are logged and rethrown as two distinct exception types.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.misc;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.misc.passmgmt.PasswordManager;
import ae.galdetor.arena.configurationManager.enterprise.accton.misc.passmgmt.UserCredentials;
import ae.galdetor.arena.configurationManager.event.misc.SetPasswordConfEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

/**
 * The Class ServerPasswordManager.
 */
public class ServerPasswordManager extends ServerManager implements
		PasswordManager {

	/** sysChangePwdAdminStatus OID. */
	public static final String sysChangePwdAdminStatusOID = ".1.3.6.1.4.1.259.10.3.1.1.0.3.1.0";
	
	/** sysChangePwdOldPassword OID */
	public static final String sysChangePwdOldPassword = ".1.3.6.1.4.1.259.10.3.1.1.0.3.2.0"; 
	
	/** sysChangePwdNewPassword OID */
	public static final String sysChangePwdNewPassword = ".1.3.6.1.4.1.259.10.3.1.1.0.3.3.0"; 
	
	/** This field represents the value Correct, which is the expected value of the sysChnagePwdOldPassword 
	 * if the old password entered correctly**/
	private static final String oldPasswordOK = "Correct"; 

	@Override
	public boolean setPassword(UserCredentials credentials, String ipAddress, String sysOid) throws Throwable {
		final String oldPass = credentials.getOldPassword();
		final String newPass = credentials.getNewPassword();
		// A new helper is built for the given address on each call, so calls for different devices
		// do not share one.
		final ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		try {
			// syntax 4: OCTET STRING
			helper.set(SnmpElementFactory.getInstance().createSnmpValue(
					new SnmpOid(sysChangePwdOldPassword), (byte) 4, oldPass));

			// Reading back the object just written tells whether the device accepted the old
			// password, because the device replaces it with a status string.
			final ISnmpValue[] value = helper.get(new SnmpOid[] { new SnmpOid(
					sysChangePwdOldPassword) });

			// Any other reply, such as one caused by a wrong old password, returns false before
			// the new password is sent.
			if (!value[0].getValueAsString().equals(oldPasswordOK))
				return false;

			// Both values go in one set request, so the new password and the status that applies
			// it reach the device together.
			final ISnmpValue[] values = new ISnmpValue[2];
			values[0] = SnmpElementFactory.getInstance().createSnmpValue(
					new SnmpOid(sysChangePwdNewPassword),
					(byte) 4, newPass);
			// syntax 2: INTEGER
			values[1] = SnmpElementFactory.getInstance().createSnmpValue(
					new SnmpOid(sysChangePwdAdminStatusOID),
					(byte) 2, Integer.valueOf(1));
			helper.set(values);
			return true;
		} catch (SnmpTimedoutException e) {
			ConfServerPlugin.log.error("Device with IP Address " + ipAddress + "Details " + e);
			// This catch comes before the general SnmpException one, so a timeout that is also an
			// SnmpException is reported as a timeout rather than a model error.
			throw new TimeoutArenaEventException(e.getMessage());
		} catch (SnmpException e) {
			ConfServerPlugin.log.error("Device with IP Address " + ipAddress + "Details " + e);
			throw new ConfModelException(e.getMessage());
		}
	}

	@Override
	public ArenaEvent handleSynchronousEvent(final ArenaEvent e) throws Exception {
		final String id = e.getId();
		// The id is compared case-insensitively with the event class name; any other id returns
		// the event unchanged.
		try{if (id.equalsIgnoreCase(SetPasswordConfEvent.class.getName())){
			SetPasswordConfEvent event = (SetPasswordConfEvent)e;
			event.setResult(this.setPassword(event.getCredentials(),event.getDeviceIPAddress(), event.getSysOID()));
		}}catch(Throwable e1){
			// Failures are attached to the event instead of thrown, so the caller must check the
			// event's exception as well as its result.
			e.setException((Exception) e1);
		}
		return e;
	}
}
