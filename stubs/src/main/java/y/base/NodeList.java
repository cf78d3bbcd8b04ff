// Stand-in for yFiles' y.base.NodeList (not served by any registry): an ordered list of
// nodes. Only the members the graphing part calls.
package y.base;

import java.util.ArrayList;

public class NodeList extends ArrayList<Node> {

	private static final long serialVersionUID = 1L;

	public NodeList() {
	}

	public NodeList(NodeCursor cursor) {
		super(cursor.toList());
	}

	/**
	 * Removes and returns the first node.
	 */
	public Node popNode() {
		return remove(0);
	}
}
