/*
 * Attaches satellite devices to the unmatched switch ports whose forwarding entries list their MAC
 * address, then links each such port to its devices through an Unmanaged device. The constructor
 * reads the unmatched ports and sets shouldExecute. execute first builds a map from each unmatched
 * bridge's device key to the bridge. It then places every in-scope satellite that has a MAC on the
 * smallest matching entry, recorded both in orbits and in satellitesMap. Finally createLinks
 * writes the edges through LinkManager. proximity caches entry sizes so repeated comparisons do
 * not recount them.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm;

import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkManager;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.Bridge;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PortMapping extends BridgeAlgorithm {
	
	private Set<Bridge> unmatched;
	
	/**
	 * Satellite to the entry it is currently assigned to; satellitesMap holds the reverse view and
	 * must be kept in step with it.
	 */
	private Map<IDevice, BridgeEntry> orbits;
	
	private Map<BridgeEntry, Set<IDevice>> satellitesMap;
	
	private Map<BridgeEntry, Integer> proximity;
	
	private Set<String> satelliteMacs;
	
	/**
	 * Keyed by bridge.getDevice(), while getRemotePort looks it up by the device's IP address.
	 */
	private Map<String, Bridge> devicePortMap;
	
	public static final String name = "Port Mapping";

	public PortMapping(Object[] parameters) {
		super(parameters);
		
		unmatched = memory.getUnmatchedPorts();
		// With no unmatched ports, proximity and satelliteMacs stay null, so execute must only be
		// called when shouldExecute is true.
		shouldExecute = unmatched.size() > 0;
		
		if (shouldExecute) {
			proximity = new HashMap<BridgeEntry, Integer>();
			satelliteMacs = new HashSet<String>();
		}
	}
	
	private void intializeSatellites() {
		for (IDevice satellite : satellites) {
			if (networkEnvironment.includes(satellite.getIpaddress())) 
				satelliteMacs.add(satellite.getMacaddress());
		}
		devicePortMap = new HashMap<String, Bridge>();
		for (Bridge bridge : unmatched) {
			devicePortMap.put(bridge.getDevice(), bridge);
		}
	}
	
	/**
	 * Prefers the entry with fewer addresses, which is closer to the device. Ties keep planet1,
	 * the earlier choice: sizes 5 and 2 pick planet2, while sizes 3 and 3 keep planet1.
	 */
	private BridgeEntry selectPlanet(BridgeEntry planet1, BridgeEntry planet2) {
		return (getProximity(planet1) > getProximity(planet2)) ? planet2 : planet1;
	}
	
	/**
	 * The size is cached on first use, so later changes to the entry's size are not seen by
	 * selectPlanet.
	 */
	private int getProximity(BridgeEntry planet) {
		Integer proximityValue = proximity.get(planet);
		if (proximityValue == null) {
			proximityValue = planet.size();
			proximity.put(planet, proximityValue);
		}
		return proximityValue;
	}

	/** this function create link to all devices connect to one switch
	 * first find a uninked link in the switch port entry table;
	 * second  create a unamanged device and connect to the switch port
	 * third create a link from unmanaged device to the devices which create link with the switch;;
	 */
	private void createLinks() {
		// Sets emptied when a satellite moved to a closer entry are skipped.
		for (Map.Entry<BridgeEntry, Set<IDevice>> planetSystem : satellitesMap.entrySet()) {
			if (planetSystem.getValue().size() == 0)
				continue;
			BridgeEntry localInterface = planetSystem.getKey();
			String ip = localInterface.getLocalIp();
			
			try {
				Device source = DeviceManager.getInstance()
						.loadDevice(ip);
				String sourcePort = NetworkInterface.getPortDescription(source,
						localInterface.getPort());
				
				
				Edge edge = EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(source, localInterface.getPort());
				
				// With no edge on the source port, an Unmanaged device is created later. An edge
				// whose end is Unmanaged is reused. An edge between two other devices means the
				// port is taken, so the whole group is skipped.
				Device unmanaged = null;
				if (edge != null)
				{
					if ("Unmanaged".equals(edge.getDeviceByTarget().getType()))
					{
						unmanaged = edge.getDeviceByTarget();
					}
					else if ("Unmanaged".equals(edge.getDeviceBySource().getType()))
					{
						unmanaged = edge.getDeviceBySource();
					}
					else
					{
						if (log.isTraceEnabled()) {
							log
									.trace("Could not add an unmanaged device on " + ip + " (port: " + sourcePort + "): already linked!");
							log.trace("Port mapping aborted for the following devices: "
									+ planetSystem.getValue() + " (port already linked!)");
						}
						continue;
					}
				}

				for (IDevice device : planetSystem.getValue()) {
					Device target = (Device) device;
					
					
					String[] portInfo = getRemotePort(target, source.getMacaddress());
					
					// A null result means an SNMP device whose port facing the source could not be
					// found, so that target is skipped.
					if (null == portInfo)
					{
						log.info("ignore unknown port snmp enabled device " + target.getIpaddress());
						continue;
					}
					
					// Non-SNMP targets return a null index, which later becomes port -1 on the
					// edge.
					Integer portIndex = portInfo[1] != null ? Integer.parseInt(portInfo[1]) : null;
					
					//for port mapping, maybe add one unknown device to the edge, so need check if exist, if exist then maybe update it.
					if (portIndex != null)
					{
						//exist line
						Edge existEdge = EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(target, portIndex);
						// If the target's port already reaches an Unmanaged device, that device is
						// linked to the target instead. The continue in the finally block runs
						// even when saving fails, so such a target is never also linked to this
						// group's Unmanaged device.
						if (existEdge != null)
						{
							Device existUnmanaged = null;
							if ("Unmanaged".equals(existEdge.getDeviceByTarget().getType()))
								existUnmanaged = existEdge.getDeviceByTarget();
							else if ("Unmanaged".equals(existEdge.getDeviceBySource().getType()))
								existUnmanaged = existEdge.getDeviceBySource();
							
							if (existUnmanaged != null)
							{
								log.info("exist unmanaged to destination " + target.getIpaddress());
								try 
								{
									Edge link = new Edge(existUnmanaged, "unknown", -1, (Device) device, portInfo[0], portIndex);
									LinkManager.saveOrUpdate(link, false, true);
								} 
								catch (Exception e) 
								{
									log.error("cannot create exist unmanaged to " + target.getIpaddress() + " link.", e);
								}
								finally 
								{
									continue;
								}
							}
						}
					}
							
					
					try {
						// The Unmanaged device is created and linked to the source only once per
						// group. Later targets in the loop reuse it because the variable outlives
						// each iteration.
						if (unmanaged == null) {
							log.info("source " + ip + " to unmanaged");
							// create unmanaged device node
							unmanaged = DeviceManager.getInstance()
									.createUnmanagedDevice((Subnet) networkEnvironment.getEnvironment());
							Edge link = new Edge(source, sourcePort, localInterface
									.getPort(), unmanaged, "unknown", -1);
							LinkManager.saveOrUpdate(link, false, true);
						}
						log.info("unmanaged to destination " + target.getIpaddress());
						Edge link = new Edge(unmanaged, "unknown", -1, (Device) device, portInfo[0], portIndex == null ? -1 : portIndex);
						LinkManager.saveOrUpdate(link, false, true);
					} catch (Exception e) {
						log.error("cannot create unmanaged to " + target.getIpaddress() + " link.", e);
					}
				}
				
			} catch (Exception e) {
				// A failure loading the source device or its edge abandons every target in this
				// group.
				log.error("cannot create unmanaged to " + ip + " link.", e);
			}
		}
	}
	
	/**
	 * Returns {description, index} of the device's port that sees remoteDevMac. For an SNMP
	 * device, any entry of its unmatched bridge containing the MAC gives its port number as both
	 * values; the loop does not break, so the last match wins. Otherwise it falls back to
	 * findRemotePort, and returns null if that also finds nothing.
	 */
	private String[] getRemotePort(Device device, String remoteDevMac)
	{
		String[] interfaceInfo = null;
		if (device.isSnmpDevice())
		{
			Bridge bridge = devicePortMap.get(device.getIpaddress());
			boolean find = false;
			if (bridge != null) {
				for (BridgeEntry entry : bridge) {
					if (entry.contains(remoteDevMac)) {
						String port = String.valueOf(entry.getPort());
						interfaceInfo = new String[] { port, port };
						find = true;
					}
				}
			}

			if (!find) {
				ISnmpInterface iff = this.findRemotePort(device);
				if (iff != null) {
					interfaceInfo = new String[] { iff.getDescription(),
							String.valueOf(iff.getIndex()) };
				}
			}
			
			return interfaceInfo;
		}
		else
		{
			return new String[] {"unknown", null};	//else use unknown;
		}
	}
	
	/**
	 * A satellite is placed only if it is inside the discovery environment and has a MAC, because
	 * entries are matched by MAC.
	 */
	private boolean attract(IDevice satellite) {
		// check device availability in environment
		if (!networkEnvironment.includes(satellite.getIpaddress()))
			return false;
		
		//if satellite do not have mac then cannot pair with other device
		if (satellite.getMacaddress() == null)
		{
			if (log.isDebugEnabled())
			{
				log.debug("Device " + satellite + " does not have a mac address: cannot be linked to another device on the network!");
			}
			return false;
		}
		
		return true;
	}
	
	/**
	 * Writes both maps, creating the entry's set on first use.
	 */
	private void setOrbit(IDevice satellite, BridgeEntry planet)
	{
		orbits.put(satellite, planet);
		
		// update satellites in telescope on that planet
		Set<IDevice> satelliteSet = satellitesMap.get(planet);
		if (satelliteSet == null) {
			satelliteSet = new HashSet<IDevice>();
			satellitesMap.put(planet, satelliteSet);
		}
		satelliteSet.add(satellite);
	}
	
	/**
	 * Every entry of every unmatched bridge that lists the MAC is compared with the current
	 * choice. For example, if entry A of size 4 is found first and entry B of size 2 later, the
	 * satellite is removed from A's set and placed on B.
	 */
	private void findOrbit(IDevice satellite) {
		for (Bridge star : unmatched) {
			for (BridgeEntry planet : star)
				if (planet.contains(satellite.getMacaddress())) {
					BridgeEntry previousPlanet = orbits.get(satellite);
					if (previousPlanet != null) {
						BridgeEntry selectedPlanet = selectPlanet(previousPlanet, planet);
						if (!previousPlanet.equals(selectedPlanet)) {
							// remove satellite from the planet which revealed the device first
							satellitesMap.get(previousPlanet).remove(satellite);
							setOrbit(satellite, planet);
						}
					} else 
						setOrbit(satellite, planet);
				}
		}
	}

	@Override
	public void execute() throws Exception {
		
		// Both maps are rebuilt on each run, so assignments from a previous run are discarded.
		intializeSatellites();

		// intialize orbital reference
		orbits = new HashMap<IDevice, BridgeEntry>();			
		// intialize telescope
		satellitesMap = new HashMap<BridgeEntry, Set<IDevice>>();
		// precise satellites by moving back along orbital reference
		for (IDevice satellite : satellites) {
			
			if (!attract(satellite)) continue;
			findOrbit(satellite);
		}
		// create connectivity to the known devices satellites
		createLinks();
	}

	@Override
	public String getName() {
		return name;
	}
}
