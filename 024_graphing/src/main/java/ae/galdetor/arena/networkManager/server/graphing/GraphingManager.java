package ae.galdetor.arena.networkManager.server.graphing;

import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.IDevice;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import y.algo.Centrality;
import y.algo.Paths;
import y.base.EdgeList;
import y.base.EdgeMap;
import y.base.Graph;
import y.base.GraphEvent;
import y.base.GraphListener;
import y.base.Node;
import y.base.NodeList;
import y.base.NodeMap;
import y.util.Maps;

/**
 * Graphing module which utilizes the yFiles framework to graph the network based on the
 * relationship edges. The edges are defined in the data and can be loaded in.
 */
public class GraphingManager implements GraphListener {

	/**
	 * The singleton instance.
	 */
	private static GraphingManager instance;

	/**
	 * The yFiles graph.
	 */
	private Graph graph;

	/**
	 * Node map for graph representation.
	 */
	private NodeMap nodeMap;

	/**
	 * Edge map for graph representation.
	 */
	private EdgeMap edgeMap;

	/**
	 * Map of devices to nodes.
	 */
	private Map<IDevice, Node> deviceNodeMap;

	/**
	 * Map of edges to edges.
	 */
	private Map<Edge, y.base.Edge> edgeEdgeMap;

	/**
	 * The node that is determined to be the machine this is running on.
	 */
	private Node localNode = null;

	/**
	 * Indicates the level of usage and complexity of the network
	 */
	private int networkIndex = 0;

	/**
	 * Accessor method for the instance of this class.
	 * 
	 * @return Instance of the GraphingManager.
	 */
	public static synchronized GraphingManager getInstance() {
		// The first call builds the manager, and the constructor loads every device and edge from
		// the database. The constructor is public, so other instances can still be made outside
		// this accessor.
		if (instance == null)
			instance = new GraphingManager();
		return instance;
	}

	/**
	 * Default Constructor.
	 */
	public GraphingManager() {
		// The listener is registered before the maps are created. Events are ignored anyway (see
		// onGraphEvent).
		graph = new Graph();
		graph.addGraphListener(this);
		// The node and edge maps are created by the graph, so they cover every node and edge it
		// later creates. They must exist before initialize(), because createNode and createEdge
		// write into them.
		nodeMap = graph.createNodeMap();
		edgeMap = graph.createEdgeMap();
		deviceNodeMap = new HashMap<IDevice, Node>();
		edgeEdgeMap = new HashMap<Edge, y.base.Edge>();
		initialize();
	}

	/**
	 * Determines the node where the system is running on.
	 * 
	 * @return The node that represents the local machine.
	 */
	private Node getStartingNode() {
		// A found node is cached and never looked up again. A miss (unknown host or unmapped
		// device) is not cached, so later calls retry.
		if (localNode != null)
			return localNode;

		try {
			String localhost = InetAddress.getLocalHost().getHostAddress();

			IDevice device = DeviceDAO.getInstance().getDeviceByIp(localhost);
			if (device == null)
				return null;

			// This is null when the local device is known to the DAO but has no node in this
			// graph.
			localNode = deviceNodeMap.get(device);
		} catch (UnknownHostException e) {
			// Swallow this exception and just go silent.
		}

		return localNode;
	}

	/**
	 * Populate the graph using the database.
	 */
	private void initialize() {
		// Devices are loaded first so that devices with no edges still get nodes. createEdge then
		// reuses these nodes through createNode instead of adding duplicates.
		constructDevices();
		constructEdges();
	}

	/**
	 * Generate the devices.
	 */
	private void constructDevices() {
		List<IDevice> devices = DeviceDAO.getInstance().getAllDevicesWihoutRelations();
		for (IDevice device : devices) {
			createNode(device);
		}
	}

	/**
	 * Develop the relationships between the devices.
	 */
	private void constructEdges() {
		List<Edge> edges = EdgeDAO.getInstance().getAllEdges();
		for (Edge edge : edges) {
			createEdge(edge);
		}
	}

	/**
	 * Accessor method for the graph.
	 * 
	 * @return the graph
	 */
	public Graph getGraph() {
		return graph;
	}

	/**
	 * Accessor method for the NodeMap.
	 * 
	 * @return the NodeMap
	 */
	public NodeMap getNodeMap() {
		return nodeMap;
	}

	/**
	 * Accessor method for the EdgeMap.
	 * 
	 * @return the EdgeMap
	 */
	public EdgeMap getEdgeMap() {
		return edgeMap;
	}

	/**
	 * Graph events are currently ignored.
	 */
	public void onGraphEvent(GraphEvent event) {
		switch (event.getType()) {
		default:
			return;
		}
	}

	/**
	 * Generates the node for the given iDevice.
	 * 
	 * @param device
	 *            The IDevice to generate the node for.
	 * @return The generated node.
	 */
	public Node createNode(IDevice device) {
		// Lookup is by the device's equals/hashCode. The network index rises only when a new node
		// is made, so repeated calls for one device count it once.
		Node node = deviceNodeMap.get(device);
		if (node == null) {
			node = graph.createNode();
			nodeMap.set(node, device);
			deviceNodeMap.put(device, node);
			updateNetworkIndex(device.getType(), true);
		}
		return node;
	}

	/**
	 * Generates the node for the given device. Inline method.
	 * 
	 * @param device
	 *            The device to generate.
	 */
	public void addNode(IDevice device) {
		createNode(device);
	}

	/**
	 * Removes node from both the corresponding nodemaps and from the graph.
	 * 
	 * @param device
	 *            The IDevice to remove the node for.
	 */
	public void deleteNode(IDevice device) {
		Node node = deviceNodeMap.get(device);
		if (node != null) {
			// Removing a yFiles node also removes its edges. Their Edge entries stay in
			// edgeEdgeMap, which is why deleteEdge checks graph.contains.
			graph.removeNode(node);
			deviceNodeMap.remove(device);
			// The weight is taken from the device's type at removal time.
			updateNetworkIndex(device.getType(), false);
		}
	}

	/**
	 * Creates an edge for the given edge.
	 * 
	 * @param edge
	 *            The edge to creat the edge for.
	 */
	public void createEdge(Edge edge) {
		// Both endpoint devices get nodes if they have none yet.
		Node sourceNode = createNode(edge.getDeviceBySource());
		Node targetNode = createNode(edge.getDeviceByTarget());
		// containsEdge checks only the source-to-target direction. A second Edge for the same
		// ordered pair gets no graph edge and no entry in edgeEdgeMap, so deleteEdge does nothing
		// for it.
		if (sourceNode != null && targetNode != null && !graph.containsEdge(sourceNode, targetNode)) {
			y.base.Edge graphEdge = graph.createEdge(sourceNode, targetNode);
			edgeMap.set(graphEdge, edge);
			edgeEdgeMap.put(edge, graphEdge);
		}
	}

	/**
	 * Deletes an edge from the graph.
	 * 
	 * @param edge
	 *            The edge to remove.
	 */
	public void deleteEdge(Edge edge) {
		y.base.Edge graphEdge = edgeEdgeMap.get(edge);
		if (graphEdge != null) {
			edgeEdgeMap.remove(edge);
			if (graph.contains(graphEdge))
				graph.removeEdge(graphEdge);
		}
	}

	/**
	 * If a node has changed, updates the graph to reflect that change.
	 * 
	 * @param device
	 *            The device that has changed.
	 */
	public void updateNode(IDevice device) {
		Node node = deviceNodeMap.get(device);
		if (node != null) {
			// nodeMap now holds the new object. The old entry is removed first so that the map's
			// key is the new instance, not the original one.
			nodeMap.set(node, device);
			deviceNodeMap.remove(device);
			deviceNodeMap.put(device, node);
		}
	}

	/**
	 * If an edge has changed, updates the graph to reflect that change.
	 * 
	 * @param edge
	 *            The edge that has changed.
	 */
	public void updateEdge(Edge edge) {
		y.base.Edge graphEdge = edgeEdgeMap.get(edge);
		if (graphEdge != null) {
			edgeMap.set(graphEdge, edge);
			edgeEdgeMap.put(edge, graphEdge);
		}
	}

	/**
	 * This method provides hierarchy for the given devices and what device(s) are between them in
	 * the graph, if any.
	 * 
	 * @param startingNode
	 *            The underlying node of the starting device for the search.
	 * @param endingDevice
	 *            The device node we are looking for.
	 * @return List of devices that are in between, if any.
	 */
	private List<IDevice> getIntermediateDevices(Node startingNode, IDevice endingDevice) {
		IDevice startingDevice = (IDevice) nodeMap.get(startingNode);

		Node endingNode = deviceNodeMap.get(endingDevice);
		// Returns null when either end is unknown or both are the same device. Adjacent or
		// unconnected devices give an empty list.
		if (startingDevice == null || endingNode == null || startingDevice.equals(endingDevice))
			return null;

		List<IDevice> intermediateDevices = new ArrayList<IDevice>();
		// With directed set to false, edges are followed in either direction.
		EdgeList edges = Paths.findPath(graph, startingNode, endingNode, false);
		NodeList nodes = Paths.constructNodePath(edges);

		// The path is popped from the start side, and each node is inserted at the front, so the
		// list ends up ordered from the ending device back. For path A-B-C-D from A to D the list
		// is [C, B], and element 0 is D's neighbour.
		while (!nodes.isEmpty()) {
			Node node = nodes.popNode();
			IDevice interDev = (IDevice) nodeMap.get(node);
			if (!interDev.equals(startingDevice) && !interDev.equals(endingDevice) && !intermediateDevices.contains(interDev))
				intermediateDevices.add(0, interDev);
		}

		return intermediateDevices;
	}

	/**
	 * Accessor method for getting intermediate devices for the given device.
	 * 
	 * @param device
	 *            The device that we want to find the intermediate nodes for.
	 * @return A list of the intermediate devices.
	 */
	public List<IDevice> getIntermediateDevices(IDevice device) {
		return getIntermediateDevices(selectStartingNode(device), device);
	}

	/**
	 * Determines the highest immediate parent in the hierarchy the given device has.
	 * 
	 * @param device
	 *            Device to find the starting node for.
	 * @return The node that represents the progenitor of the given device.
	 */
	private Node selectStartingNode(IDevice device) {
		// The device must already have a node in the graph.
		Node node = deviceNodeMap.get(device);

		// If this node is isolated, just return it.
		if (node.neighbors().size() == 0)
			return node;

		// This returns the local node's first neighbour, not the local node itself.
		Node startingNode = getStartingNode();
		if (startingNode != null && isReachable(device, startingNode, false))
			return startingNode.neighbors().node();

		startingNode = findCoreNode();
		if (startingNode != null && isReachable(device, startingNode, false))
			return startingNode;
		// Leaf types (Computer, Printer, IPPhone) start from their first neighbour.
		if (cannotBeParent(device.getType()))
			return node.neighbors().node();

		return node;
	}

	/**
	 * Determines the device directly above the given device in the hierarchal system.
	 * 
	 * @param device
	 *            Device to find the parent of.
	 * @return The parent node. NULL if none.
	 */
	public IDevice getParent(IDevice device) {
		// getParent returns the first intermediate device, which is the one next to the device.
		// With no intermediates it returns the starting device, or null when the start is the
		// device itself, for example an isolated node.
		Node startingNode = selectStartingNode(device);
		List<IDevice> interDevices = getIntermediateDevices(startingNode, device);

		return (interDevices == null || interDevices.size() == 0) ? (nodeMap.get(startingNode).equals(device)) ? null
				: (IDevice) nodeMap.get(startingNode) : interDevices.get(0);
	}

	/**
	 * Determine if there is a particular node that has most of the other nodes distributed under
	 * it.
	 * 
	 * @return The core hub of this network.
	 */
	public Node findCoreNode() {
		// In-edges and out-edges both count toward a node's degree.
		NodeMap centralityMap = Maps.createHashedNodeMap();
		Centrality.degreeCentrality(graph, centralityMap, true, true);

		double highestCentrality = 0;
		Node highestCentralityNode = null;
		// Only a strictly higher score replaces the best, so ties go to whichever comes first in
		// HashMap order. A graph with no edges gives null.
		for (IDevice device : deviceNodeMap.keySet()) {
			Node node = deviceNodeMap.get(device);

			double centrality = centralityMap.getDouble(node);
			if (centrality > highestCentrality) {
				highestCentrality = centrality;
				highestCentralityNode = node;
			}
		}

		return (highestCentrality == 0) ? null : highestCentralityNode;
	}

	/**
	 * Determines if the target object is reachable from the source object. The source and target
	 * objects can either be IDevices or Nodes.
	 * 
	 * @param source
	 *            The initializing node.
	 * @param target
	 *            The node to find the route to.
	 * @param distinctRoute
	 *            In the case of the only route determining want to make sure there isn't a secondary
	 *            route.
	 * @return True if a route to the node was found; false otherwise.
	 */
	public boolean isReachable(Object source, Object target, boolean distinctRoute) {
		if (source == null || target == null)
			return false;

		// Arguments that are neither Node nor a mapped IDevice resolve to null and give false.
		Node sourceNode = (source instanceof Node) ? (Node) source : deviceNodeMap.get(source);
		Node targetNode = (target instanceof Node) ? (Node) target : deviceNodeMap.get(target);
		if (sourceNode == null || targetNode == null)
			return false;
		if (sourceNode.equals(targetNode))
			return true;

		EdgeList edges = Paths.findPath(graph, sourceNode, targetNode, false);

		// If only 1 edge found and a distinct route is requested, ensure it is not the direct link.
		if (edges.size() == 1 && distinctRoute) {
			y.base.Edge edge = edges.get(0);
			boolean equalDirect = edge.source().equals(sourceNode) && edge.target().equals(targetNode);
			boolean equalUndirect = edge.source().equals(targetNode) && edge.target().equals(sourceNode);
			// When distinctRoute is set and the path found is exactly the direct edge, in either
			// direction, the answer is false.
			return (equalDirect || equalUndirect) ? false : true;
		}
		// Otherwise just check for 1+ links.
		else if (edges.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Determine if this type of device be made a parent of other devices.
	 * 
	 * @param type
	 *            Type to check.
	 * @return True if this type cant be a parent.
	 */
	private boolean cannotBeParent(String type) {
		// A null type is allowed to be a parent.
		if (type == null)
			return false;
		else if (type.equals("Computer") || type.equals("Printer") || type.equals("IPPhone"))
			return true;
		else
			return false;
	}

	/**
	 * Determines the neighbours of this device that can be its children and records the
	 * parent-child relationships.
	 * 
	 * @param device
	 *            Device to find the children of.
	 * @param parent
	 *            Parent device of the given device.
	 * @return List of devices that can be successor candidates.
	 */
	public List<IDevice> getChildren(IDevice device, IDevice parent) {
		// Unknown devices and devices that cannot be parents have no children.
		if (device == null || !deviceNodeMap.containsKey(device) || cannotBeParent(device.getType()))
			return new ArrayList<IDevice>();
		// The parent link is recorded before the neighbours are scanned. Because of this,
		// canBeChild refuses the parent when it appears among the neighbours (it is now an
		// ancestor), which keeps the walk from going back up.
		GraphingPlugin.getDefault().setParent(device, parent);

		Node node = deviceNodeMap.get(device);
		if (node == null)
			return new ArrayList<IDevice>();

		NodeList nodeList = new NodeList(node.neighbors());
		List<IDevice> children = new ArrayList<IDevice>();

		// A device with one neighbour or none gets no children, though its parent link is still
		// recorded above.
		if (nodeList.size() <= 1)
			return children;

		while (!nodeList.isEmpty()) {
			Node childNode = nodeList.popNode();
			IDevice child = (IDevice) nodeMap.get(childNode);
			// Each accepted neighbour is recorded with this device as parent before
			// cascadeComparativeIndex recurses into it.
			if (GraphingPlugin.getDefault().canBeChild(device, child)) {
				children.add(child);
				GraphingPlugin.getDefault().setParent(child, device);
			}
		}

		return children;
	}

	/**
	 * Provides a numerical value to the different types of nodes that can be in the database. This
	 * is used for determining the overall importance or complexity of a particular device or
	 * network.
	 * 
	 * @param deviceType
	 *            Type of device to determine the weight of.
	 * @return The applicable weight.
	 */
	private int weight(String deviceType) {
		// Null scores 10 and unknown types score 5.
		if (deviceType == null)
			return 10;
		else if (deviceType.equals("Router") || deviceType.equals("Gateway") || deviceType.equals("Firewall"))
			return 25;
		else if (deviceType.equals("Access Point") || deviceType.equals("Switch") || deviceType.equals("PBX"))
			return 20;
		else if (deviceType.equals("Unmanaged"))
			return 15;
		else if (deviceType.equals("Computer") || deviceType.equals("IPCamera") || deviceType.equals("IPPhone") || deviceType.equals("Node"))
			return 10;
		else
			return 5;
	}

	/**
	 * Updates the complexity index for the network.
	 * 
	 * @param deviceType
	 *            The type that we are adding.
	 * @param add
	 *            True if we are intending to increase the index.
	 */
	private void updateNetworkIndex(String deviceType, boolean add) {
		// The index is the sum of the weights of the devices added minus those removed. For
		// example, a Router, a Switch and two Computers give 25 + 20 + 10 + 10 = 65.
		if (add)
			networkIndex += weight(deviceType);
		else
			networkIndex -= weight(deviceType);
	}

	/**
	 * Provides the overall complexity index for the network as a whole.
	 * 
	 * @return Overall index for the network.
	 */
	public int getNetworkComparativeIndex() {
		return networkIndex;
	}

	/**
	 * Comparative index is used to determine the applicable importance of the given node. The
	 * Comparative index is dependent on it's type and the type of the nodes it is connected to.
	 * This will use the cascadeComparative index which will determine the comparitive index of the
	 * children of the given device as well.
	 * 
	 * @param device
	 *            Node to determine the comparative index of.
	 * @param parent
	 *            Parent device to this device. Optional.
	 * @return The node's computed index value.
	 */
	public int getComparativeIndex(IDevice device, IDevice parent) {
		return cascadeComparativeIndex(device, parent);
	}

	/**
	 * Method used to determine the network comparative index of a particular node. This method also
	 * uses the cascading recursive method to determine all weights of the nodes children.
	 * 
	 * @param device
	 *            Node which we want to get the index for.
	 * @param parent
	 *            The parent device.
	 * @return The cumulative index of the given device and it's descendants.
	 */
	public int cascadeComparativeIndex(IDevice device, IDevice parent) {
		if (device == null)
			return 0;
		// This permanently sets the device's type. "Node" weighs 10, the same as a null type.
		if (device.getType() == null)
			device.setType("Node");

		// For example, a Router with two Computer children scores 25 + 10 + 10 = 45.
		int nodeIndex = weight(device.getType());
		List<IDevice> children = getChildren(device, parent);
		for (IDevice child : children) {
			nodeIndex += cascadeComparativeIndex(child, device);
		}

		return nodeIndex;
	}

	/**
	 * Provides the corresponding device for the node.
	 * 
	 * @param node
	 *            The node to get the device for.
	 * @return The device belonging to the given node.
	 */
	public IDevice getDevice(Node node) {
		return (IDevice) nodeMap.get(node);
	}

	/**
	 * Deletes the node using the ip.
	 * 
	 * @param ip
	 *            IP address to delete.
	 */
	public void deleteNode(String ip) {
		IDevice device = findDevice(ip);
		if (device == null)
			return;

		deleteNode(device);
	}

	/**
	 * Remove the node from the graph.
	 * 
	 * @param deviceId
	 *            Id of device to delete.
	 */
	public void deleteNode(Long deviceId) {
		IDevice device = findDeviceById(deviceId);
		if (device == null)
			return;

		deleteNode(device);
	}

	/**
	 * Determine the device belonging to the given ip address.
	 */
	private IDevice findDevice(String ip) {
		// This is a linear scan over the mapped devices. If IPs repeat, the first match in HashMap
		// order wins.
		for (IDevice device : deviceNodeMap.keySet()) {
			if (device.getIpaddress().equals(ip))
				return device;
		}
		return null;
	}

	/**
	 * Determines the device associated to the device id.
	 */
	private IDevice findDeviceById(Long id) {
		for (IDevice device : deviceNodeMap.keySet()) {
			if (device.getId().equals(id))
				return device;
		}
		return null;
	}
}
