// Stand-in for yFiles' y.algo.Paths (not served by any registry): path search handed on to
// JGraphT's BFSShortestPath. Only the members the graphing part calls.
package y.algo;

import org.jgrapht.GraphPath;
import org.jgrapht.alg.shortestpath.BFSShortestPath;
import org.jgrapht.graph.AsUndirectedGraph;

import y.base.Edge;
import y.base.EdgeList;
import y.base.Graph;
import y.base.Node;
import y.base.NodeList;

public class Paths {

	/**
	 * A path of edges from start to end, following edges against their direction too unless
	 * directed is set; an empty list when there is none.
	 */
	public static EdgeList findPath(Graph graph, Node start, Node end, boolean directed) {
		org.jgrapht.Graph<Node, Edge> g = graph.getStore();
		if (!directed)
			g = new AsUndirectedGraph<Node, Edge>(graph.getStore());
		GraphPath<Node, Edge> path = BFSShortestPath.findPathBetween(g, start, end);
		return path == null ? new EdgeList() : new EdgeList(path.getEdgeList());
	}

	/**
	 * The nodes along a path of edges, from its first node to its last; the edges may be
	 * walked in either direction.
	 */
	public static NodeList constructNodePath(EdgeList path) {
		NodeList nodes = new NodeList();
		if (path.isEmpty())
			return nodes;
		Edge first = path.get(0);
		Node current = first.source();
		if (path.size() > 1) {
			Edge second = path.get(1);
			if (current == second.source() || current == second.target())
				current = first.target();
		}
		nodes.add(current);
		for (Edge edge : path) {
			current = (edge.source() == current) ? edge.target() : edge.source();
			nodes.add(current);
		}
		return nodes;
	}
}
