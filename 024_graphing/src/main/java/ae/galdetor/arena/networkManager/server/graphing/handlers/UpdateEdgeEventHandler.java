/*
 * Passes the edge carried by an update-edge event to the GraphingManager singleton so the matching
 * graph edge reflects the new edge data.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.UpdateEdgeEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class UpdateEdgeEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The event is cast inline; any other ArenaEvent type throws ClassCastException before
		// updateEdge is called.
		GraphingManager.getInstance().updateEdge(((UpdateEdgeEvent) event).getEdge());
	}

}
