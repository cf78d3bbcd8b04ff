/*
 * Routes a configuration event to a subclass's handleEvent and records any failure on the event
 * instead of throwing it. A subclass names the one event id it accepts through
 * getHandleableEventId and does the work in handleEvent. handleSynchronousEvent checks the id,
 * logs banners around the call and stores any exception on the event. handleServerEvent uses the
 * same path. The trap helpers send messages through the shared EventManager, tagged with the
 * plugin's trap source and a fixed product code.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.util.ArenaMessagesUtil;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

import org.apache.commons.logging.Log;

/**
 * @Purpose: this abstract class offer the needed capabilities to listen on events
 */

public abstract class AbstractEventHandler extends ArenaMessagesUtil implements IServerManager,
        IServerEventManager {

    /**
     * Event ids reported by getEvents2Listen2; null until setEvents2Listen2 stores a list, which
     * is kept by reference.
     */
    protected List<String> events;

    /**
     * Default message bundle, read through getBundleName when the object is built.
     */
    protected final static String BUNDLE_NAME = "ae.galdetor.arena.configurationManager.server.manager.events_ids";

    protected static Log log = ServerLog.LOG;

    /**
     * Product code passed as the last argument of every trap sent by sendTrap.
     */
    protected final static int PRODUCT_ACM = 3;

    public AbstractEventHandler() {
        super();
        // getBundleName runs here, before any subclass field initializers, so an override must
        // return a constant and not read subclass fields.
        ArenaMessagesUtil.initializeMessages(getBundleName(), getClass());
    }

    protected String getBundleName() {
        return BUNDLE_NAME;
    }

    public List<String> getEvents2Listen2() {
        return events;
    }

    /*
     *  (non-Javadoc)
     * @see ae.galdetor.arena.common.manager.IServerManager#handleAsynchronousEvent(ae.galdetor.arena.common.event.ArenaEvent)
     */
    public void handleAsynchronousEvent(ArenaEvent e) {
    }

    /* (non-Javadoc)
     * @see ae.galdetor.arena.common.manager.IServerManager#handleSynchronousEvent(ae.galdetor.arena.common.event.ArenaEvent)
     */
    public ArenaEvent handleSynchronousEvent(ArenaEvent e) {
        // The event id must equal the handleable id exactly; the check with Assert.isLegal runs
        // before any logging or handling.
        Assert.isLegal(e.getId().equals(getHandleableEventId()), "Could not handle event: " + e.getId()
                + "\n can handle only" + getHandleableEventId());

        if (log.isDebugEnabled()) {
            log
                    .debug("STARTING =======================================================================================================");
        }

        if (log.isDebugEnabled()) {
            log.debug("handling event " + e.getId() + " by handler :"
                    + getClass().getSimpleName());
        }

        try {
            // A failed cast here is a RuntimeException, so it falls into the first catch below.
            handleEvent((SynchronousConfigurationManagerEvent) e);
            if (log.isDebugEnabled()) {
                log.debug("DONE handling event " + e.getId() + "has been completed successfully");
            }
        } catch (RuntimeException th) {
            // The stack trace is logged only at debug level; otherwise only the message is logged,
            // as an error.
            if (log.isDebugEnabled()) {
                log.debug("problm while handling event :" + e.getId() + " error: ", th);
            } else
                log.error("problm while handling event :" + e.getId() + " error: " + th.getMessage());

            e
                    .setException(new ConfModelException("problem while handling the event error: " + th.getMessage(),
                            th));
        } catch (Exception ex) {
            if (log.isDebugEnabled()) {
                log.debug("problm while handling event :" + e.getId() + " error: ", ex);
            } else
                log.error("problm while handling event :" + e.getId() + " error: " + ex.getMessage());

            // A checked exception, such as a ConfModelException from handleEvent, is stored on the
            // event as it is.
            e.setException(ex);

        }

        if (log.isDebugEnabled()) {
            log
                    .debug("FINISHING =======================================================================================================");
        }
        // Returns the same event object it received, now carrying any stored exception.
        return e;
    }

    /**
     * the child that will inherit from this class should he implement the handleEvent method
     *
     * @param e
     * @throws ConfModelException
     */
    protected abstract void handleEvent(SynchronousConfigurationManagerEvent e) throws ConfModelException;

    /**
     * the child that will inherit from this class should he implement the getHandleableEventId
     * returned String
     */
    protected abstract String getHandleableEventId();

    /**
     * @param events2Listen2
     */
    public void setEvents2Listen2(List<String> events2Listen2) {
        events = events2Listen2;
    }

    /* (non-Javadoc)
     * @see ae.galdetor.arena.common.manager.IServerEventManager#handleServerEvent(ae.galdetor.arena.common.event.ArenaEvent)
     */
    public void handleServerEvent(ArenaEvent e) throws Exception {
        // The returned event is discarded; a failure shows only as the exception stored on e,
        // because handleSynchronousEvent does not throw it.
        handleSynchronousEvent(e);
    }

    /**
     * @param msg
     */
    protected void sendTrap(String msg, int severity) {
        EventManager.getInstance()
            .sendTrap(ConfServerPlugin.getTrapSource(), severity, msg, PRODUCT_ACM);
    }

    /**
     * @param msg
     */
    protected void sendInformationTrap(String msg)
    {
        // The three wrappers differ only in the Event severity constant passed to sendTrap.
        sendTrap(msg, Event.SEVERITY_INFORMATION);
    }

    /**
     * @param msg
     */
    protected void sendWarningTrap(String msg)
    {
        sendTrap(msg, Event.SEVERITY_WARNING);
    }

    /**
     * @param msg
     */
    protected void sendErrorTrap(String msg)
    {
        sendTrap(msg, Event.SEVERITY_ERROR);
    }
}
