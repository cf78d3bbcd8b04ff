/*
 * Relays LinkUp and LinkDown discovery events received asynchronously back through the
 * EventManager and ignores every other event. Synchronous and server events are accepted but do
 * nothing. The list of event names to listen to is whatever setEvents2Listen2 last stored.
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.util.ArenaMessagesUtil;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class ConfEventServerManager extends ArenaMessagesUtil implements IServerManager, IServerEventManager{
	
	protected List<String> fEvents;
	
	protected static Map<String, Integer> fIdMap = new HashMap<String, Integer>();
	
	protected static Log sLog = ServerLog.LOG;
	/**
	 * Returns the event names that this manager is listening to.
	 */
	public List<String> getEvents2Listen2() {
		return fEvents;
	}

	public void handleServerEvent(final ArenaEvent e) throws Exception {
		
	}

	public void handleAsynchronousEvent(final ArenaEvent e) {
		try {
			// Matching is by exact id string; any other id falls through with no action.
			if (e.getId().equals("ae.galdetor.arena.networkManager.common.event.discovery.LinkUpEvent")) {
				EventManager.getInstance().sendAsynchronousEvent( e );
				
			} else if (e.getId().equals("ae.galdetor.arena.networkManager.common.event.discovery.LinkDownEvent")) {
				EventManager.getInstance().sendAsynchronousEvent( e );
			}
		} catch (Exception ex) {
			// A failure while relaying is recorded on the event itself and printed, not thrown,
			// since this method declares no exceptions.
			e.setException(ex);
			ex.printStackTrace();
		}
	}

	public ArenaEvent handleSynchronousEvent(ArenaEvent source) throws Exception {
		// Always returns null, so callers get no reply event.
		return null;
	}

	public void setEvents2Listen2(final List<String> events) {
		this.fEvents = events;
	}
}
