package ae.galdetor.arena.common.event.trap;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.trap.node.TrapNode;
import java.util.List;

/**
 * Asks for the loaded trap nodes, generic or enterprise specific.
 */
public class GetTrapNodesByTypeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean generic;
	private List<TrapNode> trapNodes;

	public boolean isGeneric() {
		return generic;
	}

	public void setGeneric(boolean generic) {
		this.generic = generic;
	}

	public List<TrapNode> getTrapNodes() {
		return trapNodes;
	}

	public void setTrapNodes(List<TrapNode> trapNodes) {
		this.trapNodes = trapNodes;
	}

}
