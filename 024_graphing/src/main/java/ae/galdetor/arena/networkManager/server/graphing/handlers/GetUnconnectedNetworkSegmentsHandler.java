/*
 * Reports the parts of the device graph that are cut off from the core node. It splits the graph
 * into connected components with yFiles GraphConnectivity, skips the component that holds the node
 * returned by findCoreNode, turns each remaining multi-node component into a set of devices, and
 * collects single-node components separately as satellites. Both collections are written onto the
 * event for the caller to read.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.graphing.GetUnconnectedNetworkSegments;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import y.algo.GraphConnectivity;
import y.base.Node;
import y.base.NodeList;

public class GetUnconnectedNetworkSegmentsHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {

		GraphingManager gm = GraphingManager.getInstance();
		NodeList[] nodeLists = GraphConnectivity.connectedComponents(gm.getGraph());
		Node coreNode = gm.findCoreNode();

		List<Set<IDevice>> unconnectedComponents = new ArrayList<Set<IDevice>>();
		Set<IDevice> satellites = new HashSet<IDevice>();

		for (NodeList nodeList : nodeLists) {
			// Example: components {core, A, B}, {C, D} and {E} yield a result of [{C, D}] and
			// satellites {E}.
			if (!nodeList.contains(coreNode)) {
				if (nodeList.size() != 1) {
					Set<IDevice> devices = new HashSet<IDevice>();
					// popNode drains the NodeList, so these component lists are empty afterwards;
					// nodes that map to an equal IDevice collapse into one entry of the HashSet.
					while (!nodeList.isEmpty()) {
						IDevice device = gm.getDevice(nodeList.popNode());
						devices.add(device);
					}
					unconnectedComponents.add(devices);
				} else {
					// a single isolated node counts as a satellite
					satellites.add(gm.getDevice(nodeList.popNode()));
				}
			}
		}

		// The cast comes after the graph work, so a wrong event type still runs the full component
		// scan before failing.
		GetUnconnectedNetworkSegments guns = (GetUnconnectedNetworkSegments) event;
		guns.setResult(unconnectedComponents);
		guns.setSatellites(satellites);
	}
}
