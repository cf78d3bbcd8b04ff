// Stand-in for yFiles' y.algo.Centrality (not served by any registry): degree centrality read
// from the JGraphT graph's in- and out-degrees. Only the members the graphing part calls.
package y.algo;

import org.jgrapht.graph.DirectedPseudograph;

import y.base.Edge;
import y.base.Graph;
import y.base.Node;
import y.base.NodeMap;

public class Centrality {

	/**
	 * Stores in the map, for each node, the number of its incoming and/or outgoing edges.
	 */
	public static void degreeCentrality(Graph graph, NodeMap centrality, boolean considerInEdges, boolean considerOutEdges) {
		DirectedPseudograph<Node, Edge> g = graph.getStore();
		for (Node node : g.vertexSet()) {
			int degree = (considerInEdges ? g.inDegreeOf(node) : 0) + (considerOutEdges ? g.outDegreeOf(node) : 0);
			centrality.setDouble(node, degree);
		}
	}
}
