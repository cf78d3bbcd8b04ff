// Stand-in for yFiles' y.base.NodeCursor (not served by any registry): a read cursor over a
// sequence of nodes, placed on the first one. Only the members the graphing part calls.
package y.base;

import java.util.ArrayList;
import java.util.List;

public class NodeCursor {

	private final List<Node> nodes;

	NodeCursor(List<Node> nodes) {
		this.nodes = new ArrayList<Node>(nodes);
	}

	public int size() {
		return nodes.size();
	}

	/**
	 * The node under the cursor (the first one), null when there is none.
	 */
	public Node node() {
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	List<Node> toList() {
		return nodes;
	}
}
