/*
 * Answers a synchronous request by setting the full edge list from DiscoveryManager on the event.
 * Any failure is recorded on the event rather than thrown, and the same event is returned.
 */
package ae.galdetor.arena.anm.server.discovery.topology.event.handlers;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoverySynchronousEventHandler;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAllEdgesEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;

import java.util.List;

public class GetAllEdgesEventHandler extends DiscoverySynchronousEventHandler {

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		try {
			List<Edge> edges = DiscoveryManager.getInstance().getAllEdges();
			((GetAllEdgesEvent) event).setEdges(edges);
		} catch (Exception e) {
			setException(event, e);
		}

		return event;
	}

}
