package ae.galdetor.arena.anm.server.discovery.topology.element.link;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.Network;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkElement;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceListener;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteEdgeEvent;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.hibernate.StaleStateException;

/**
 * This small class is used to connect / disconnect network elements.
 */
public class LinkManager implements IDeviceListener {
	
	private static final Log log = DiscoveryLog.log;
	
	/**
	 * Shared by all callers and keyed by Device equality. Entries are only ever added, so one
	 * instance is reused for every later lookup of an equal device.
	 */
	private static Map<Device, LinkManager> instances = new HashMap<Device, LinkManager>();
	
	private static LinkManager defaultInstance = null;
	
	private Device device;
	
	/**
	 * This is link representing link as found now.
	 */
	private Link link;
	
	/**
	 * This is the old edge (used for deletion and update of the link).
	 */
	private Edge edge = null; 
	
	/**
	 * This is the target device of the underlying link.
	 */
	private Device targetDevice = null;
	
	private boolean delete = false;
	
	private Edge comboDeleteEdge = null;
	
	private LinkManager(Device device) {
		this.device = device;
	}
	
	/**
	 * Registers as a device listener and leaves device null. This instance serves statusChanged,
	 * not createEdge.
	 */
	public LinkManager() {
		register();
	}
	
	public static LinkManager getInstance(Device device) {
		LinkManager instance = instances.get(device);
		if (instance == null) {
			instance = new LinkManager(device);
			instances.put(device, instance); 
		} else {
			// A reused instance keeps edge, link, delete and comboDeleteEdge from its previous
			// use. Only the device is swapped for the one passed in.
			instance.setDevice(device);
		}
		return instance;
	}
	
	/**
	 * Created lazily without locking, and registers itself with DeviceManager on first use.
	 */
	public static LinkManager getDefault() {
		if (defaultInstance == null) {
			defaultInstance = new LinkManager();
		}
		return defaultInstance;
	}

	/**
	 * Creates an Edge object for the given link if the Edge in not already in DB (or
	 * prepares the replacement of the existing one)
	 * @param link
	 * @param targetDevice
	 * @param notify
	 * @return whether an Edge should be created by parser (true) or not (false)
	 */
	public boolean createEdge(Link link, Device targetDevice, boolean notify) {
		this.link = link;
		this.targetDevice = targetDevice;
		// Resets link, targetDevice and delete, but not edge or comboDeleteEdge. Those keep
		// earlier values until overwritten here or cleared by updateEdge.
		this.delete = false;

		// target device doesn't exist!
		if (targetDevice == null) {
			log.warn("Edge " + this.link + " by passed (target device absent from db)");
			return false;
		}
		
		// All three lookups run up front. An edge between the same two devices takes precedence
		// over any port conflict below.
		Edge existingEdge = EdgeDAO.getInstance().getEdgeBySourceAndTarget(this.device, this.targetDevice);
		Link existingLink = Link.create(existingEdge);

		Edge existingEdgeBySrcPort = EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(this.device, this.link.getLocalPortIndex());
		Link existingEdgeLinkBySrcPort = Link.create(existingEdgeBySrcPort);
		
		Edge existingEdgeByTargetPort = EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(this.targetDevice, this.link.getRemotePortIndex());
		Link existingEdgeLinkByTargetPort = Link.create(existingEdgeByTargetPort);
		
		// Devices already connected
		if (existingLink != null) { // connection defined
			// with same properties: nothing to do
			if (existingLink.equals(this.link)) {
				if (log.isTraceEnabled()) {
					log.trace("Edge " + this.link + " is already on db");
				}
				return false;
			}
			// else we need to refresh it (e.g. because port names / indexes changed)
			else {
				if (log.isDebugEnabled()) {
					log.debug("Ports changed or not found; refreshing ports...");
				}
				// existingLink becomes the working link, so updateEdge writes the refreshed ports
				// onto the stored edge.
				boolean status = existingLink.refreshPorts(this.link);
				this.link = existingLink;
				this.edge = EdgeDAO.getInstance().getEdgeBySourceAndTarget(this.device, this.targetDevice);
				this.delete = false;
				return status;
			}
		}

		// Devices are not connected: create new Edge
		else {
			// source port is free
			if (existingEdgeLinkBySrcPort == null) {
				// target port is free as well
				if (existingEdgeLinkByTargetPort == null) {
					this.edge = new Edge(this.device, this.link.getNonNullLocalPort(), 
							this.link.getLocalPortIndex(), this.targetDevice, 
							this.link.getNonNullRemotePort(), this.link.getRemotePortIndex());
					setLinkInfo(this.edge);
					// new edge! (direction doesn't matter here!)
					if (!saveOrUpdate(this.edge, false, notify)) {
						return false;
					}
					// saveOrUpdate refuses the edge when an endpoint has no id; only a saved
					// edge's id is copied here.
					this.link.setId(this.edge.getId());
					if (log.isDebugEnabled()) {
						log.debug("New edge created: " + this.link);
					}
					return true;
				}
				// target port is occupied: single delete target port edge
				else { 
					// Only the target-port edge is scheduled for removal; comboDeleteEdge is not
					// set on this path.
					this.edge = EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(this.targetDevice, this.link.getRemotePortIndex());
					this.delete = true;
					return true;
				}
			}
			// source port is occupied: Delete the source port Edge, then the new Link can be created
			// The target port edge (if any) is deleted along with it (combo delete)
			else {
				if (existingEdgeLinkBySrcPort.equals(this.link)) {							
					if (log.isDebugEnabled()) {
						log.debug("Edge " + this.link + " is already on db");
					}
					return false;
				}
				else {									
					this.edge = EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(this.device, this.link.getLocalPortIndex());
					// Null when the target port is free. updateEdge deletes it only when it is
					// set.
					this.comboDeleteEdge = EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(this.targetDevice, this.link.getRemotePortIndex());
					this.delete = true;
					return true;
				}
			}
		}
	}
	
	/**
	 * Copies type, speed and status from this.link, so link must be assigned before calling.
	 */
	private void setLinkInfo(Edge edge) {
		edge.setLinkType(this.link.getType()); //no validation check for link type
		edge.setLinkSpeed(this.link.getSpeed());
		edge.setLinkStatus(this.link.getStatus());
	}
	
	public Edge getEdge() {
		return this.edge;
	}
	
	/**
	 * Edges touching an "Unmanaged" device are skipped. Each changed status is saved as an update
	 * and announced.
	 */
	public static void updateLinkStatuses(Device device) {
		List<Edge> edges = EdgeDAO.getInstance().getAllEdges(device);
		if (edges == null || edges.size() == 0) {
			return;
		}
		
		for (Edge edge : edges) {
			if (edge.getDeviceBySource().getType().equals("Unmanaged") || edge.getDeviceByTarget().getType().equals("Unmanaged")) {
				continue;
			}
			Link link = new Link(edge);
			Long current = edge.getLinkStatus();
			Long newStatus = link.getStatus();
			if (newStatus == null ? current != null : !newStatus.equals(current)) {
				if (log.isDebugEnabled()) {
					log.trace("Edge status changed: " + edge + " (new status: " + newStatus + ")");
				}
				edge.setLinkStatus(newStatus);
				saveOrUpdate(edge, true, true);
			}
		}
	}
	
	/**
	 * Precondition: createEdge returned true for this instance. Events are always sent here,
	 * whatever notify was given to createEdge.
	 */
	public void updateEdge() {

		if (edge == null || targetDevice == null) {
			if (log.isDebugEnabled()) {
				log.debug("Cannot update edge without attempting to create it first!");
			}
			return;
		}
		
		// existingLink: the old one
		Link existingLink = new Link(this.edge, false); 
		
		if (this.delete) {
			if (log.isDebugEnabled()) {
				log.debug("Updating (delete / create) edge " + existingLink);
			}
			// The occupying edges are removed before the new edge is saved on the same port
			// indexes. Otherwise the port lookups would find two edges on one port.
			deleteEdge(this.edge, true);
			if (this.comboDeleteEdge != null) {
				deleteEdge(this.comboDeleteEdge, true);
				this.comboDeleteEdge = null;
			}
			Edge newEdge = new Edge(this.device, this.link.getNonNullLocalPort(), 
					this.link.getLocalPortIndex(), this.targetDevice, 
					this.link.getNonNullRemotePort(), this.link.getRemotePortIndex());
			this.edge = newEdge;
			setLinkInfo(newEdge);
			boolean status = saveOrUpdate(newEdge, false, true);
			Link l = new Link(newEdge);
			l.setId(newEdge.getId());
			if (status) {
				if (log.isDebugEnabled()) {
					log.debug("Created edge " + this.link);
				}
			}
		}

		else {
			if (log.isDebugEnabled()) {
				log.debug("Updating edge " + existingLink);
			}
			
			// edge was found by source and target:
			// update port names, respecting the edge direction

			// local side of the link is the edge source
			if (this.link.getLocalIp().equals(this.edge.getDeviceBySource().getIpaddress())) {

				this.edge.setSourceport(this.link.getNonNullLocalPort());
				this.edge.setTargetport(this.link.getNonNullRemotePort());
			}
			
			// local side of the link is the edge target
			else {
				this.edge.setSourceport(this.link.getNonNullRemotePort());
				this.edge.setTargetport(this.link.getNonNullLocalPort());
			}
			
			setLinkInfo(this.edge);
			saveOrUpdate(this.edge, true, true);

			if (log.isDebugEnabled()) {
				log.debug("Updated edge: " + this.link); 
			}
		}
	}
	
	public Device getDevice() {
		return this.device;
	}
	
	public void setDevice(Device device) {
		this.device = device;
	}
	
	public Edge getOldEdge() {
		return this.edge;
	}
	
	public Device getTargetDevice() {
		return this.targetDevice;
	}
	
	/**
	 * Refuses the edge when either endpoint device has no id. The source is checked first, so only
	 * its IP is logged when both lack one. update picks the event kind; notify false sends none.
	 */
	public static boolean saveOrUpdate(Edge edge, boolean update, boolean notify) {
		Link link = new Link(edge, false);
		
		String missingIp = edge.getDeviceBySource().getId() == null 
		? edge.getDeviceBySource().getIpaddress() 
				: edge.getDeviceByTarget().getId() == null 
				? edge.getDeviceByTarget().getIpaddress() : null;
		if (missingIp != null) {
			log.error("Cannot save edge " + link + ": " + missingIp + " is missing.");
			return false;
		}
		
		EdgeDAO.getInstance().saveOrUpdate(edge);

		if (notify) {
			if (update) {
				DiscoveryEventSender.getInstance().sendUpdateEdgeEvent(edge);
				if (log.isTraceEnabled()) {
					log.trace("Link " + link + " updated");
				}
			} else {
				DiscoveryEventSender.getInstance().sendNewEdgeEvent(edge);
				if (log.isTraceEnabled()) {
					log.trace("New link " + link + " introduced");
				}
			}
		}
		return true;
	}

	/**
	 * Returns links keyed by environment. The link stays under from when an element is missing,
	 * when both share a subnet, or when no common subnet exists. Otherwise it is rectified per
	 * common environment.
	 */
	public static Map<NetworkEnvironment, Link> connect(NetworkEnvironment from, Link link) {
		
		Network network = DiscoveryManager.getInstance().getNetwork();
		NetworkElement source = network.find(link.getLocalIp(), true);
		NetworkElement target = network.find(link.getRemoteIp(), true);
		
		Map<NetworkEnvironment, Link> links = new HashMap<NetworkEnvironment, Link>();

		if (source == null || target == null) {
			if (log.isWarnEnabled()) {
				log.warn("Link (" + link.toShortString() + ") could not be processed: "
						+ "at least one of the elements " + source + " / " + target 
						+ " in not saved in network (null mac address?)");
			}
			links.put(from,  link);
			return links;
		}

		// if elements are on the same subnet, keep the link as is
		if (source.getEnvironment(link.getLocalIp()).includes(link.getRemoteIp())) {
			if (log.isTraceEnabled()) {
				log.trace(link.getLocalIp() + " and " + link.getRemoteIp() 
						+ " are already on the same subnet: link validated");
			}
			links.put(from, link);
		}

		/* if they're not on the same subnet, we first check the associated 
		 * subnets of the elements for common ground (IP address space 
		 * doesn't matter at this point) 
		 */
		else {
			List<NetworkEnvironment> common = source.findShared(target);
			// no common subnets, we keep the link (e.g. link crossing subnets through a router)
			if (common.size() == 0) {
				if (log.isTraceEnabled()) {
					log.trace("No common subnets found between [" + source + "] and ["
							+ target + "]: link validated as cross subnet link");
				}

				links.put(from, link);
			}
			/* If a single one is found, we must rectify the link elements 
			 * to have appropriate IP addresses / ports.
			 */			
			else if (common.size() == 1) {
				NetworkEnvironment environment = common.iterator().next();
				// rectify changes the caller's link object itself.
				link.rectify(source, target, environment);
				links.put(environment, link);
				if (log.isTraceEnabled()) {
					log.trace("Found the common subnet between ["
							+ source + "] and [" + target 
							+ "] (" + environment + "): link rectified");
				}
			}
			/* If multiple ones are found, we create one new link for each common environment.
			 */
			else {
				if (log.isTraceEnabled()) {
					log.trace("Multiple common subnets found between [" + source + "] and ["
							+ target + "]: " + common);					
				}
				for (NetworkEnvironment c : common) {
					try {
						// Each common environment gets its own rectified copy. If cloning fails,
						// the original is rectified for the current environment and the loop
						// stops, leaving earlier clones plus the original.
						Link cloned = link.clone();
						cloned.rectify(source, target, c);
						links.put(c, cloned);
					} catch (CloneNotSupportedException e) {
						log.warn("Can't clone link: " + link + "; single returned!", e);
						link.rectify(source, target, c);
						links.put(c, link);
						break;
					}
				}
			}
		}
		return links;
	}

	/**
	 * If the row is already gone, the delete throws StaleStateException before any event or trap
	 * is sent. The unmanaged cleanup below still runs.
	 */
	public static void deleteEdge(Edge edge, boolean autoDelete) {
		try {
			
			EdgeDAO.getInstance().delete(edge);
			// autoDelete controls only the DeleteEdgeEvent; the trap follows every successful
			// delete.
			if(autoDelete){
				DiscoveryEventSender.send(new DeleteEdgeEvent(edge));
			}
			DiscoveryEventSender.sendTrap(edge.getDeviceBySource().getIpaddress(), Event.SEVERITY_INFORMATION, 
				new StringBuilder("Edge ").append(edge.toString()).append(" has been deleted.").toString());
			
		}
		catch (StaleStateException e) {
			log.warn("Deleting edge '" +  edge + "'" + 
					(edge != null ? (" (id = " + edge.getId() + ")") : "") + 
			" failed: not found in DB!");
		}
		
		// UNMANAGED
		try{
			if (edge.getDeviceBySource().getType().equals("Unmanaged") || edge.getDeviceByTarget().getType().equals("Unmanaged")){
				if(edge.getDeviceBySource().getType().equals("Unmanaged")){
					// An unmanaged device is removed once it has no edges left after this
					// deletion.
					if(EdgeDAO.getInstance().getAllEdges(edge.getDeviceBySource()).size()==0){
						DeviceManager.getInstance().delete(edge.getDeviceBySource());
						DiscoveryEventSender.sendDeleteDevice(new DeleteDeviceEvent(edge.getDeviceBySource(),"ae.galdetor.arena.anm.server.discovery.topology"));
					}
				}else{
					if(EdgeDAO.getInstance().getAllEdges(edge.getDeviceByTarget()).size()==0){
						DeviceManager.getInstance().delete(edge.getDeviceByTarget());
						DiscoveryEventSender.sendDeleteDevice(new DeleteDeviceEvent(edge.getDeviceByTarget(),"ae.galdetor.arena.anm.server.discovery.topology"));
					}
				}
			}
		}catch (Exception e){
			log.error(new StringBuilder("Delete UNMANAGED Error: ").append(edge.toString()).toString(), e);
			
		}
		
		if (log.isInfoEnabled()) {
			log.info("Edge deleted: " + edge.toString());
		}
	}
	
	/**
	 * Deletes every edge of the device, each with its events.
	 */
	public void delete(Device device) {
		List<Edge> edges = EdgeDAO.getInstance().getAllEdges(device);
		if (edges == null || edges.size() == 0) {
			return;
		}
		for (Edge edge : edges) {
			deleteEdge(edge, true);
		}
	}
	
	public void register() {
		DeviceManager.getInstance().register(this);
	}

	/**
	 * Device listener callback: refreshes the statuses of every edge of the device.
	 */
	public void statusChanged(Device device) {
		updateLinkStatuses(device);
	}
	
}
