package ae.galdetor.arena.anm.server.discovery.topology.element.link;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.networkManager.common.event.graphing.DoesEdgeCauseLoopEvent;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;

/**
 * Used to verify the validity of links when parsing the output of topology protocol.
*/
public class LinkVerifier {
	
	/**
	 * UNVERIFIED and UNKNOWN share DOWN's value 2, so a stored status cannot tell them apart.
	 */
	public static final int UP = 1, DOWN = 2, UNVERIFIED = DOWN, UNKNOWN = DOWN;
	
	private static final Log log = DiscoveryLog.log;
	
	/**
	 * States whether the link is valid or not: not valid when it already exists,
	 * has an unknown port or causes loop in the network.
	 * @param link
	 * @return whether the link is valid
	 */
	public static boolean validate(Link link) {
	
		// The loop check below always runs on this edge, whatever the stored-edge branch found.
		Edge edge = link.getEdge();

		// we need to check whether link is already on the system,
		// in either direction
		
		Edge storedEdge = EdgeDAO.getInstance().getEdgeBySourceAndTarget(link.getLocalIp(), link.getRemoteIp());
		// Stored edges between the two IPs are deleted before the loop check, so a link then
		// rejected as a loop has already replaced them.
		if (storedEdge != null) {
			if (link.getLocalIp().equals(storedEdge.getDeviceBySource().getIpaddress())) {
					// Unknown ports reject the link before the stored edge is touched.
					if (link.isLocalPortUnknown() || link.isRemotePortUnknown()) {
						log.debug("Link " + link + " is invalid: unknown port!");
						return false;
					}
					// Same ports in the same orientation means a duplicate.
					if (link.getNonNullLocalPort().equals(storedEdge.getSourceport())
							&& link.getNonNullRemotePort().equals(storedEdge.getTargetport())) {
						if (log.isDebugEnabled()) {
							log.debug("Link " + link + " is invalid: alread exist!");
						}
						return false; // (edge may be the very same as ours: better to exit here!)
					}
					LinkManager.deleteEdge(storedEdge, true);
				}

				// with reverse order:
				// edge by source and target is already on the system
				// with the local side as its target: delete it!
				else if (link.getLocalIp().equals(storedEdge.getDeviceByTarget().getIpaddress())) {
					if (link.isLocalPortUnknown() || link.isRemotePortUnknown()) {
						log.debug("Link " + link + " is invalid: unknown port!");
						return false;
					}
					// Reversed orientation: local and remote ports are compared crosswise.
					if (link.getNonNullRemotePort().equals(storedEdge.getSourceport()) 
						&& link.getNonNullLocalPort().equals(storedEdge.getTargetport())) {
						if (log.isDebugEnabled()) {
							log.debug("Link " + link + " is invalid: alread exist!");
						}
						return false; // (edge may be the very same as ours: better to exit here!)
					}
					LinkManager.deleteEdge(storedEdge, true); 
				}

			}
			else {
				/*
				 * we check whether source or target port is occupied by some other link
				 */
				// source side
				try {
					Edge e = getEdgeByDeviceIPAndPort(link.getLocalIp(), 
							link.getNonNullLocalPort());
					if (e != null) {
						/*
						 * no use checking validity of ports as we've already
						 * established that the new link doesn't yet exist!
						 */
						LinkManager.deleteEdge(e, true); 
					}
				} catch (Exception e) {
					log.error("Link " + link + " is invalid: local port occupancy could not be checked", e);
					return false;
				}
	
				// target side
				try {
					Edge e = getEdgeByDeviceIPAndPort(link.getRemoteIp(), 
							link.getNonNullRemotePort());
					if (e != null) {
						/*
						 * no use checking validity of ports as we've already
						 * established that the new link doesn't yet exist!
						 */
						LinkManager.deleteEdge(e, true); 
					}
				} catch (Exception e) {
					log.error("Link " + link + " is invalid: remote port occupancy could not be checked", e);
					return false;
				}
			}
		
	
		
		DoesEdgeCauseLoopEvent decle = new DoesEdgeCauseLoopEvent(edge);
		try {
			EventManager.getInstance().sendServerEvent(decle);
			// result is expected to be a Boolean: any failure ends up in the catch below
			if (!((Boolean) decle.getResult())) {
				return true;
			}
			if (log.isDebugEnabled()) {
				log.debug("Link " + link +  " is invalid: causes loop in the network!");
			}
			return false;
		} catch (Exception e) {
			// loop detection failure means no loop: the link is accepted
			log.error("Loop detection failed - graphing service unavailable? (default value for loop is false)", e);
			return true;
		}
	}
	
	/**
	 * Returns null when the device is not stored or has no id. Exceptions from the lookup make
	 * the callers in validate reject the link.
	 */
	private static Edge getEdgeByDeviceIPAndPort(String deviceIP, String port) {
		
		Device device = DeviceManager.getInstance().loadDevice(deviceIP);
		if (device == null || device.getId() == null) {
			/*
			 * device is not in DB (e.g. already deleted): no edge to return
			 */
			return null;
		}
		return EdgeDAO.getInstance().getEdgeByDeviceAndPortName(device, port);
	}
	
}
