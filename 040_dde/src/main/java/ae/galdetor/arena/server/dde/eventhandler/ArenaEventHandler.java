/*
 * Handlers process an event in handleEvent and identify themselves through getId.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;

public interface ArenaEventHandler {
    void handleEvent(ArenaEvent event);

    String getId();
}
