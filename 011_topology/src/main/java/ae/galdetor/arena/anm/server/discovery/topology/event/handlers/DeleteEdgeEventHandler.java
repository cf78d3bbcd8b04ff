/*
 * Handles an asynchronous two-direction delete request. For a REQUEST it deletes each edge listed
 * on the event through LinkManager, then turns the same event into a RESPONSE and sends it back.
 */
package ae.galdetor.arena.anm.server.discovery.topology.event.handlers;

import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryAsynchronousEventHandler;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkManager;
import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteEdgeEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;

import java.util.Collection;

public class DeleteEdgeEventHandler extends DiscoveryAsynchronousEventHandler {

	public void handleAsynchronousEvent(ArenaEvent event) {
		DeleteEdgeEvent dee = (DeleteEdgeEvent) event;
		// Any other event type, including the RESPONSE this handler produces, is ignored and gets
		// no reply.
		if (dee.getEventType().equals(ArenaAsynchronousTwoDirectionsEvent.EventType.REQUEST)) {
			try {
				Collection<Edge> edges = dee.getEdges();
				// An exception stops the loop, and edges deleted before it stay deleted.
				for (Edge edge : edges)
					LinkManager.deleteEdge(edge, false);
			} catch (Exception e) {
				setException(dee, e);
			} finally {
				// Running in finally means the requester receives a response whether the deletion
				// succeeded or failed.
				dee.setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
				sendAsyncEventBack(dee);
			}
		}
	}

}
