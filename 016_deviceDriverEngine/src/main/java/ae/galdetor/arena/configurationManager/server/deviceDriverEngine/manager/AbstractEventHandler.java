package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.util.ArenaMessagesUtil;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.log.ServerLog;

import java.util.List;

import org.apache.commons.logging.Log;

/**
 * This class represents a common handler for the events, it moved-out here the repetitive methods to avoid duplicate
 * implementations which help for debugging and maintenance
 * 
 */
public abstract class AbstractEventHandler extends ArenaMessagesUtil implements IServerManager,
		IServerEventManager {

	/**
	 * Events Ids handled by this class.
	 */
	protected List<String> events;

	protected static final String BUNDLE_NAME = "ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.events_ids"; //$NON-NLS-1$
	/**
	 * The logging instance to facilitate logging.
	 */
	protected static Log log = ServerLog.LOG;

	public AbstractEventHandler() {
		// Runs in the base constructor, so an override of getBundleName must not rely on subclass
		// fields, which are still unset here.
		initializeMessages(getBundleName(), this.getClass());

	}

	/**
	 * @return the name of the resource bundle holding the event ids
	 */
	protected String getBundleName() {
		return BUNDLE_NAME;
	}

	public List<String> getEvents2Listen2() {
		return this.events;
	}

	/**
	 * Asynchronous events are ignored unless a subclass overrides this.
	 */
	public void handleAsynchronousEvent(ArenaEvent e) {

	}

	public ArenaEvent handleSynchronousEvent(ArenaEvent e) {
		// An event with a different id fails the assertion before any handling or logging starts.
		Assert.isLegal(e.getId().equals(getHandleableEventId()),
				"Could not handle event: " + e.getId() + "\n can handle only" + getHandleableEventId());
		
		if (log.isDebugEnabled()) {
			log.debug("STARTING =======================================================================================================");
		}
		
		if (log.isDebugEnabled()) {
			log.debug("handling event " + e.getId() + " by handler :" + this.getClass().getSimpleName());
		}
		try {
			// A ClassCastException from this cast is a RuntimeException, so it is caught and
			// wrapped below.
			handleEvent((SynchronousConfigurationManagerEvent) e);
			if (log.isDebugEnabled())
				log.debug("DONE handling event " + e.getId() + "has been completed successfully");
		} catch (RuntimeException th) {
			if (log.isDebugEnabled())
				log.debug("problm while handling event :" + e.getId() + " error: ", th);
			else
				log.error("problm while handling event :" + e.getId() + " error: " + th.getMessage());
			// Runtime failures are wrapped in a ConfModelException and stored on the event, not
			// rethrown, so callers must check the event for an exception.
			e.setException(new ConfModelException("error while creating category " + th.getMessage(), th));
		} catch (Exception e1) {
			if (log.isDebugEnabled())
				log.debug("problm while handling event :" + e.getId() + " error: ", e1);
			else
				log.error("problm while handling event :" + e.getId() + " error: " + e1.getMessage());
			// Checked exceptions are stored on the event unchanged.
			e.setException(e1);
		}
		if (log.isDebugEnabled()) {
			log.debug("FINISHING =======================================================================================================");
		}

		// The same event instance is returned, carrying the result or the exception set during
		// handling.
		return e;
	}

	/**
	 * Handle one event.
	 * 
	 * @param synchronousEvent
	 *            the event that should be handled
	 * @throws ConfModelException
	 */
	protected abstract void handleEvent(SynchronousConfigurationManagerEvent synchronousEvent)
			throws ConfModelException;

	/**
	 * return the Id of the event that can be handled in this class
	 * 
	 * @return the handled event id
	 */
	protected abstract String getHandleableEventId();

	public void setEvents2Listen2(List<String> events) {
		this.events = events;
	}

	public void handleServerEvent(ArenaEvent e) throws Exception {
		// The returned event is discarded here; the outcome is only readable from the event
		// itself.
		handleSynchronousEvent(e);
	}
}
