/*
 * Base event manager for the discovery engine, registered through ServerManager as an
 * IServerEventManager. Asynchronous, synchronous and server events are each forwarded to their own
 * singleton handler. setException is the shared way subclasses record a failure on an event and
 * log it. DiscoveryAsynchronousEventHandler extends this class and overrides the asynchronous
 * entry point with its own dispatch.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;

import org.apache.commons.logging.Log;

public class DiscoveryEventManager extends ServerManager implements IServerEventManager {

    private static final Log log = DiscoveryLog.log;

    public void handleAsynchronousEvent(ArenaEvent e) {
        DiscoveryAsynchronousEventHandler.getInstance().handleAsynchronousEvent(e);
    }

    public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
        return DiscoverySynchronousEventHandler.getInstance().handleSynchronousEvent(e);
    }

    public void handleServerEvent(ArenaEvent e) throws Exception {
        DiscoveryServerEventHandler.getInstance().handleServerEvent(e);
    }

    /**
     * Attaches the exception to the event so the sender receives it, and logs it at error level
     * with the event id.
     */
    protected void setException(ArenaEvent event, Exception e) {
        event.setException(e);

        if (log.isErrorEnabled()) {
            log.error("Exception occured while handling event: " + event.getId(), e);
        }

    }

}
