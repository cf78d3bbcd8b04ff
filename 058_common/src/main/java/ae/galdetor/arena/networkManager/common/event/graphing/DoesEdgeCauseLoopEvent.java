package ae.galdetor.arena.networkManager.common.event.graphing;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;

/**
 * Asks the topology graph whether adding the edge would close a loop (the result is a Boolean:
 * true when its target is already reachable from its source by another route).
 */
public class DoesEdgeCauseLoopEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Edge edge;

	public DoesEdgeCauseLoopEvent() {
	}

	public DoesEdgeCauseLoopEvent(Edge edge) {
		this.edge = edge;
	}

	public Edge getEdge() {
		return edge;
	}

	public void setEdge(Edge edge) {
		this.edge = edge;
	}
}
