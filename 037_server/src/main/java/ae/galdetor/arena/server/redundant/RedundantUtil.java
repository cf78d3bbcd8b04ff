/*
 * Static helpers around two global preferences that name the master and slave host addresses, read
 * without cache on each call. They work out which address is this host's peer, swap the two on
 * takeover and wait for the master key to become readable. Two more fetch SMTP and crash-notify
 * settings by sending server events as user 1. Lookup failures are reported as null, empty or
 * false.
 */
package ae.galdetor.arena.server.redundant;

import ae.galdetor.arena.common.event.mail.GetSMTPSettingsEvent;
import ae.galdetor.arena.common.event.mail.GetSetCrashNotifyEvent;
import ae.galdetor.arena.common.mail.CrashNotify;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.dao.ArenaGlobalPreferenceDAO;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RedundantUtil {
	/**
	 * Logs under RedundantServer's category, so these messages appear with the listener's.
	 */
	public static final Log log = LogFactory.getLog(RedundantServer.class);

	/**
	 * Null only when the DAO throws, which getRedundantIP treats like an unknown master.
	 */
	public static String getMasterIP(){
		String masterIP = "";
		try {
			masterIP = ArenaGlobalPreferenceDAO.getInstance().getGlobalPreferenceKeyWithoutCache("ae.galdetor.arena.redundant.master");
		} catch (Exception e) {
			log.error("cannot get main config IP");
			return null;
		}

		return masterIP;
	}

    public static String getSlaveIP() {
        String slaveIP = "";
        try {
            slaveIP = ArenaGlobalPreferenceDAO.getInstance().getGlobalPreferenceKeyWithoutCache("ae.galdetor.arena.redundant.slave");
        } catch (Exception e) {
            log.error("cannot get backup config IP");
            return null;
        }

        return slaveIP;
    }

	/**
	 * Both keys must be non-empty. The swap is two separate writes: if the second throws, the
	 * first stays written and false is returned.
	 */
	public static boolean changeRedundantIP(){
		String masterIP = getMasterIP();
		String slaveIP = getSlaveIP();
		if (StringUtil.isEmpty(masterIP) || StringUtil.isEmpty(slaveIP))
			//the IP of master or backup is not valid, then can not do anything
			return false;
		try {
			//swap the IP
			ArenaPreferenceKeyDAO.getInstance().putArenaPreference("ae.galdetor.arena.redundant.master", slaveIP, null);
			ArenaPreferenceKeyDAO.getInstance().putArenaPreference("ae.galdetor.arena.redundant.slave", masterIP, null);
		}
		catch(Exception ex){
			return false;
		}

		return true;
	}

	/**
	 * With master A and slave B, it returns B on host A, A on host B, and empty on any other host.
	 * When this host is the master, the slave value is returned as it is, even if null or empty.
	 */
	public static String getRedundantIP(){
		String localIP = IPUtil.getLocalHostIp();
		String master = getMasterIP();
		if (master == null)
			return "";

        String slave = getSlaveIP();

		if (localIP.equals(master))
			return slave; //is invalid or not, just return, since it might be used
			
		if (slave == null)
			return "";
		if (localIP.equals(slave))
			return master; 
		
		return "";
	}

    /**
     * A host named by neither key is reported as master, the same as the master itself.
     */
    public static Boolean isSlave(){
        String localIP = IPUtil.getLocalHostIp();
        log.info("localhost ip" + localIP);
        if (localIP.equals(getMasterIP()))
            return false; // false -> master
        if (localIP.equals(getSlaveIP()))
            return true; // true -> slave
        return false; // might return false
    }

    /**
     * Null when sending the event throws or the event carries an exception; otherwise the event's
     * result.
     */
    public static SmtpSettings getSmtpSetting(){
        GetSMTPSettingsEvent event = new GetSMTPSettingsEvent();
        event.setUser(new User(1L));
        try {
            EventManager.getInstance().sendServerEvent(event);
            if (event.getException() != null){
                throw event.getException();
            }
        } catch (Exception ex){
            return null;
        }
        return event.getResult();
    }

    public static CrashNotify getCrashNotify(){
        GetSetCrashNotifyEvent notifyEvent = new GetSetCrashNotifyEvent();
        notifyEvent.setOper(GetSetCrashNotifyEvent.Operation.get);
        notifyEvent.setUser(new User(1L));
        try {
            EventManager.getInstance().sendServerEvent(notifyEvent);
            if (notifyEvent.getException()!= null){
                throw notifyEvent.getException();
            }
        } catch (Exception ex){
            return null;
        }
        return  notifyEvent.getCrashNotify();
    }

    /** Waits up to 12 rounds of 10 s until the master key is set. */
    public static void databaseLock(){
        // A read that throws counts as empty; an interrupt restores the thread's flag and returns
        // at once without the timeout log.
        for(int i=0;i<12;i++){
            String ip = null;
            try{
                ip = ArenaGlobalPreferenceDAO.getInstance().getGlobalPreferenceKeyWithoutCache("ae.galdetor.arena.redundant.master");
            }catch(Exception ex){
            }
            if (!StringUtil.isEmpty(ip)){
                log.info("lock release");
                return;
            }
            try {
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        log.info("lock timeout");
    }
	
}
