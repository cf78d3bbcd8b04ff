package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.server.dde.eventhandler.ArenaEventHandler;
import ae.galdetor.arena.server.dde.eventhandler.DDEEventConstants;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 *This class is the server Manager Class 
 *for DDE. 
 *and implemented IserverEventManager
 */
public class DDEManager extends ServerManager implements IServerEventManager{

	private static final Log log = DDELog.LOG;  
	
	public static DDEManager instance = null;
	private Map<String, ArenaEventHandler> ddeEventHandler;
	private Map<String, ArenaEventHandler> ddeHandlerClass;
	
	
	public DDEManager() {
		ddeEventHandler = new HashMap<String, ArenaEventHandler>();
		ddeHandlerClass = new HashMap<String, ArenaEventHandler>();
		// Handlers are loaded once, here, so the map is complete before any event arrives; none
		// are added later.
		createAllEventHandlers();
	}
	
	public static DDEManager getInstance() {
		if (instance == null) {
			instance = new DDEManager();
		}
		return instance;
	}
	
	/**
	 * handles an asynchronous event by passing it
	 * to the handler registered for its ID
	 */
	public void handleAsynchronousEvent(ArenaEvent event) {
		String eventId = event.getId();
		if (log.isInfoEnabled()) {
			log.info("Recieve synchronous event ::"+eventId);
		}		
		ArenaEventHandler handler = getEventHandler(eventId);
		if (handler != null) {
			if(log.isInfoEnabled()) {
				log.info("Found the handler for this event "+handler.getId());
			}
			handler.handleEvent(event);
		} else {
			// An event without a handler is only logged; no exception reaches the caller.
			log.error("Unable to find handler for the event ::" + eventId);
		}
	}
	
	/**
	 * loads all event handlers registered at the extension point;
	 * handlers sharing a class are created only once
	 */
	private void createAllEventHandlers() {
        IExtensionRegistry extenstionReg = Platform.getExtensionRegistry();
        // Elements come from this extension point; their order decides which handler wins for a
        // repeated ID.
        IConfigurationElement[] members = extenstionReg.getConfigurationElementsFor(DDEEventConstants.POINT_ID);
       
        for (int m = 0; m < members.length; m++) {

            IConfigurationElement member = members[m];
            try {
                String eventID = member.getAttribute(DDEEventConstants.EVENT_ID);
                String eventClass = member.getAttribute(DDEEventConstants.EVENT_HANDLER_CLASS);
                // Handlers are cached by class name, so event IDs that name the same class share
                // one instance.
                if (!ddeHandlerClass.containsKey(eventClass)) {
                    ArenaEventHandler handler = (ArenaEventHandler)member.createExecutableExtension(DDEEventConstants.EVENT_HANDLER_CLASS);
                    ddeHandlerClass.put(eventClass, handler);
                    ddeEventHandler.put(eventID, handler);
                }
                else {
                    // A repeated event ID replaces the handler stored earlier for it.
                    ddeEventHandler.put(eventID, ddeHandlerClass.get(eventClass));
                }
            }
            catch (Exception e) {
                // A failing element is logged and skipped; the remaining elements still load.
                log.error("Error in creating event handlers", e);
            }
        }
        
	}
	
	/**
	 * retrieves and returns the specified event handler for the specified event ID.
	 * @param eventID the event ID whose handler is to be retrieved
	 * @return the ArenaEventHandler for the event ID specified
	 */
	private ArenaEventHandler getEventHandler(String eventID){
		// Returns null for an unregistered ID; the handle methods check for that.
		return ddeEventHandler.get(eventID);
	}
	
	/**
	 * handles a synchronous event by passing it
	 * to the handler registered for its ID
	 * @param event 
	 * @return the event 
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		String eventId = event.getId();
		if (log.isInfoEnabled()) {
			log.info("Recieve synchronous event ::"+eventId);
		}		
		ArenaEventHandler handler = getEventHandler(eventId);
		if (handler != null) {
			if(log.isInfoEnabled()) {
				log.info("Found the handler for this event "+handler.getId());
			}
			handler.handleEvent(event);
		} else {
			log.error("Unable to find handler for the event ::" + eventId);
		}		
		// The same event object is returned, even when no handler was found.
		return event;
	}
	
	/**
	 * this method handled the Event which generated on server side
	 */	
	public void handleServerEvent(ArenaEvent event) throws Exception {
		String eventId = event.getId();
		if (log.isInfoEnabled()) {
			log.info("Recieve server event : "+eventId);
		}		
		ArenaEventHandler handler = getEventHandler(eventId);
		if (handler != null) {
			if(log.isInfoEnabled()) {
				log.info("Found the handler for this event "+handler.getId());
			}
			handler.handleEvent(event);
		} else {
			log.error("Unable to find handler for the event ::" + eventId);
		}		
	}
	
	/**
	 * this method sends the given event
	 * through the server event manager
	 */
	public void sendServerEvent(ArenaEvent event) {
		// Send failures are logged, not rethrown, so callers cannot tell whether the event went
		// out.
		try{
			EventManager.getInstance().sendServerEvent(event);
		} catch(Exception e){
			log.error("Unable to send server event "+event.getId(), e);
		}
	}
	
	
}
