package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.server.dde.DDXParser;

/**
 * resets the ddx files of the server
 */
public class ResetDDXHandler extends ServerManager{
  
    /**
     * handles the ddx reset event
     */
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        // Exceptions from the reset reach the caller; on success the same event is returned
        // unchanged.
        DDXParser.getInstance().reset();
        return event;
    }
   
}
