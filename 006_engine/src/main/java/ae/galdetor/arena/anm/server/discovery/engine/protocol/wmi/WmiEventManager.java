/*
 * Lazily created singleton that hands events to the shared EventManager for asynchronous sending.
 * Any Exception raised while sending is logged with the event's id and never reaches the caller.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

public class WmiEventManager {

	private static WmiEventManager instance;

	private WmiEventManager(){

	}
	public static WmiEventManager getInstance(){
		if (instance == null)
			instance = new WmiEventManager();
		return instance;
	}
	
	public void sendAsyncEvent(ArenaEvent event){
		try{
			EventManager.getInstance().sendAsynchronousEvent(event);
		}catch(Exception e){
			DiscoveryLog.log.error("Unable to send asyn event ["+event.getId()+"]",e);
		}
	}
}
