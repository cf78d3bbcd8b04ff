/*
 * Counts down a per-user idle budget and closes the connection of a user whose count reaches zero.
 * Callers register a user with AddUser, keep it alive with resetCount and drop it with removeUser.
 * Each run pass decrements every entry and then reschedules itself, so once first scheduled the
 * job repeats every TIMEOUT milliseconds.
 */
package ae.galdetor.arena.server.eventManager;

import ae.galdetor.arena.common.user.ConnectionDetails;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class AutoLogout extends Job {

	private static final long TIMEOUT = 20000;
	/**
	 * Starting budget: with the 20000 ms interval, a user who is never reset is kicked on the
	 * sixth pass, about two minutes after being added.
	 */
	private final Integer MAX_WAIT=6;
	private Map<String,Integer> userMap = new HashMap<String, Integer>();
	private static final Log log = LogFactory.getLog(EventManager.class);
	
	public AutoLogout() {
		super("AutoLogout");
	}
	public void AddUser (String userName){
		userMap.put(userName, MAX_WAIT);
	}
	public void removeUser (String userName){
		userMap.remove(userName);
	}
	public void resetCount(String name){
		userMap.put(name, MAX_WAIT);
	}
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try{
			Iterator<String> keyItr= userMap.keySet().iterator();
			while(keyItr.hasNext()){
				String user = keyItr.next();
				Integer lossTime = userMap.get(user);
				lossTime--;
				userMap.put(user,lossTime);
				// Kicks only at exactly zero; later passes push the count below zero, so the user
				// is not kicked again until resetCount restores it.
				if (lossTime == 0){
					try{
						for (Object onlineClient : EventManagerPlugin.getDefault().getAllConnectionDetails()){
							ConnectionDetails connect = (ConnectionDetails) onlineClient;
							if (user.equals(connect.getUserName())){
								EventManagerPlugin.getDefault().closeConnections(connect,true,"");
								log.warn("auto log kick "+user);
								break;
							}
						}
					} catch (Exception e) {	
						log.warn("get online user failed ");
						}
				}
			}
		}catch (Exception e){log.error("process autolog error");}
		schedule(TIMEOUT);
		return Status.OK_STATUS;
	}

}
