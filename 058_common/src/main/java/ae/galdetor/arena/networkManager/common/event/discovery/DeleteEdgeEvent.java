package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Links to delete: a REQUEST asks the topology to delete them, the RESPONSE (and the server
 * event) tells that they are gone.
 */
public class DeleteEdgeEvent extends ArenaAsynchronousTwoDirectionsEvent {

	private static final long serialVersionUID = 1L;

	private Collection<Edge> edges = new ArrayList<Edge>();

	public DeleteEdgeEvent() {
	}

	public DeleteEdgeEvent(Edge edge) {
		edges.add(edge);
	}

	public Collection<Edge> getEdges() {
		return edges;
	}

	public void setEdges(Collection<Edge> edges) {
		this.edges = edges;
	}
}
