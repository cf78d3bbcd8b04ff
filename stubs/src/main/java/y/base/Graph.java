// Stand-in for yFiles' y.base.Graph (not served by any registry): a directed graph that keeps
// its nodes and edges in a JGraphT DirectedPseudograph. Only the members the graphing part calls.
package y.base;

import java.util.ArrayList;
import java.util.List;

import org.jgrapht.graph.DirectedPseudograph;

public class Graph {

	private final DirectedPseudograph<Node, Edge> store = new DirectedPseudograph<Node, Edge>(Edge.class);
	private final List<GraphListener> listeners = new ArrayList<GraphListener>();

	/**
	 * The JGraphT graph holding this graph's nodes and edges (for the algorithm stand-ins).
	 */
	public DirectedPseudograph<Node, Edge> getStore() {
		return store;
	}

	public void addGraphListener(GraphListener listener) {
		listeners.add(listener);
	}

	private void fire(byte type, Object data) {
		for (GraphListener listener : listeners)
			listener.onGraphEvent(new GraphEvent(type, data));
	}

	public NodeMap createNodeMap() {
		return new NodeMap();
	}

	public EdgeMap createEdgeMap() {
		return new EdgeMap();
	}

	public Node createNode() {
		Node node = new Node(this);
		store.addVertex(node);
		fire(GraphEvent.NODE_CREATION, node);
		return node;
	}

	/**
	 * Removes the node and every edge at it.
	 */
	public void removeNode(Node node) {
		for (Edge edge : new ArrayList<Edge>(store.edgesOf(node)))
			removeEdge(edge);
		store.removeVertex(node);
		fire(GraphEvent.NODE_REMOVAL, node);
	}

	public Edge createEdge(Node source, Node target) {
		Edge edge = new Edge(source, target);
		store.addEdge(source, target, edge);
		fire(GraphEvent.EDGE_CREATION, edge);
		return edge;
	}

	public void removeEdge(Edge edge) {
		if (store.removeEdge(edge))
			fire(GraphEvent.EDGE_REMOVAL, edge);
	}

	/**
	 * True when an edge leads from source to target (this direction only).
	 */
	public boolean containsEdge(Node source, Node target) {
		return store.containsEdge(source, target);
	}

	public boolean contains(Edge edge) {
		return store.containsEdge(edge);
	}
}
