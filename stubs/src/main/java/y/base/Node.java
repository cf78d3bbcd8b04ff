// Stand-in for yFiles' y.base.Node (not served by any registry): a vertex of a y.base.Graph,
// backed by the graph's JGraphT storage. Only the members the graphing part calls.
package y.base;

import org.jgrapht.Graphs;

public class Node {

	private final Graph graph;

	Node(Graph graph) {
		this.graph = graph;
	}

	/**
	 * The nodes joined to this one by an edge, in either direction (once per edge).
	 */
	public NodeCursor neighbors() {
		return new NodeCursor(Graphs.neighborListOf(graph.getStore(), this));
	}
}
