// Stand-in for yFiles' y.base.Edge (not served by any registry): a directed edge of a
// y.base.Graph, stored as a JGraphT edge. Only the members the graphing part calls.
package y.base;

public class Edge {

	private final Node source;
	private final Node target;

	Edge(Node source, Node target) {
		this.source = source;
		this.target = target;
	}

	public Node source() {
		return source;
	}

	public Node target() {
		return target;
	}
}
