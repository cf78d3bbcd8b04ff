package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;
import java.util.List;

/**
 * All links between devices.
 */
public class GetAllEdgesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Edge> edges;

	public List<Edge> getEdges() {
		return edges;
	}

	public void setEdges(List<Edge> edges) {
		this.edges = edges;
	}
}
