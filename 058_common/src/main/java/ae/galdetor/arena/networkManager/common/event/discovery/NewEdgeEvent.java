package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;

/**
 * A link between two devices was found and saved; sent to clients and to the server's managers.
 */
public class NewEdgeEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Edge edge;

	public NewEdgeEvent() {
	}

	public NewEdgeEvent(Edge edge) {
		this.edge = edge;
	}

	public Edge getEdge() {
		return edge;
	}

	public void setEdge(Edge edge) {
		this.edge = edge;
	}
}
