/*
 * Listens for server events and restarts the database only for the reconnect-database event id.
 */
package ae.galdetor.arena.cm.enterprise.accton.database.handler;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.AcctonCMDBStartup;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;

public class CMDbHandler implements IServerEventManager {

    public void handleServerEvent(ArenaEvent event) throws Exception {
        // The literal comes first, so a null id just fails the match.
        if ("ae.galdetor.arena.common.event.connection.ReconnectCMDBEvent".equals(event.getId())) {
            // A new startup object is built for each matching event.
            AcctonCMDBStartup dbStartup = new AcctonCMDBStartup();
            dbStartup.restart();
        }
    }

}
