package ae.galdetor.arena.configurationManager.enterprise.accton.misc.passmgmt;

import ae.galdetor.arena.configurationManager.enterprise.accton.misc.passmgmt.UserCredentials;

/**
 * Changes the login password of a device.
 */
public interface PasswordManager {

	boolean setPassword(UserCredentials credentials, String ipAddress, String sysOid) throws Throwable;

}
