/*
 * Adds an edge to the graph kept by the GraphingManager singleton for the edge carried by a
 * new-edge event.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.NewEdgeEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class NewEdgeEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The event is cast inline; any other ArenaEvent type throws ClassCastException before
		// createEdge runs.
		GraphingManager.getInstance().createEdge(((NewEdgeEvent) event).getEdge());
	}

}
