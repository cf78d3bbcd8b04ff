package ae.galdetor.arena.common.trap.node;

import java.io.Serializable;
import java.util.Map;

/**
 * A change of the known traps after a MIB update: operation "D" (these nodes were removed) or "U"
 * (these nodes were added or updated), with the nodes by oid.
 */
public class TrapNodeOperation implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String operation;
	private final Map<String, TrapNode> trapNodeMap;

	public TrapNodeOperation(String operation, Map<String, TrapNode> trapNodeMap) {
		this.operation = operation;
		this.trapNodeMap = trapNodeMap;
	}

	public String getOperation() {
		return operation;
	}

	public Map<String, TrapNode> getTrapNodeMap() {
		return trapNodeMap;
	}
}
