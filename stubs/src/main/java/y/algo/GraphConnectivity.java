// Stand-in for yFiles' y.algo.GraphConnectivity (not served by any registry): connected
// components handed on to JGraphT's ConnectivityInspector. Only the members the graphing part calls.
package y.algo;

import java.util.List;
import java.util.Set;

import org.jgrapht.alg.connectivity.ConnectivityInspector;

import y.base.Edge;
import y.base.Graph;
import y.base.Node;
import y.base.NodeList;

public class GraphConnectivity {

	/**
	 * The node lists of the graph's connected components, edge directions ignored.
	 */
	public static NodeList[] connectedComponents(Graph graph) {
		List<Set<Node>> sets = new ConnectivityInspector<Node, Edge>(graph.getStore()).connectedSets();
		NodeList[] components = new NodeList[sets.size()];
		for (int i = 0; i < components.length; i++) {
			components[i] = new NodeList();
			components[i].addAll(sets.get(i));
		}
		return components;
	}
}
