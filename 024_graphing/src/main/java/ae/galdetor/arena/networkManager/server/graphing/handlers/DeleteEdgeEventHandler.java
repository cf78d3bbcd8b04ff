/*
 * Removes each edge listed in a delete-edge event from the graph held by the GraphingManager
 * singleton, one deleteEdge call per edge.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteEdgeEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class DeleteEdgeEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		DeleteEdgeEvent dee = (DeleteEdgeEvent) event;
		// The singleton is looked up again for each edge; an empty edge list deletes nothing.
		for (Edge edge : dee.getEdges()) {
			GraphingManager.getInstance().deleteEdge(edge);
		}
	}

}
