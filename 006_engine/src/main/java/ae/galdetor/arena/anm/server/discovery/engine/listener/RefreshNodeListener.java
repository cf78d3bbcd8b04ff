package ae.galdetor.arena.anm.server.discovery.engine.listener;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.RefreshNodesEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * listener for Refresh node
 * 
 */
public class RefreshNodeListener {

	private static final Log log = DiscoveryLog.log;
	/**
	 * The set is emptied by done(); a response event is sent whenever a call leaves it empty.
	 */
	private Set<String> ips;
	private List<Device> devices = new ArrayList<Device>();
	private boolean isWithProgressMonitor;

	public RefreshNodeListener(final Set<String> ips,
			final boolean isWithProgressMonitor) {
		// The set is kept by reference, so removals in done() also shrink the caller's set.
		this.ips = ips;
		this.isWithProgressMonitor = isWithProgressMonitor;
	}

	/**
	 * on device discovery done send out an event to the platforms.
	 */
	public void done(final Device dev) {
		// add device
		if (ips.remove(dev.getIpaddress())) { // verify that the ip is on the
			// list
			devices.add(dev);
		}
		// check whether all devices are arrived
		if (ips.size() == 0) {
			// send to clients
			RefreshNodesEvent eventResponse = new RefreshNodesEvent(devices,
					isWithProgressMonitor);
			// Marked as a RESPONSE so it travels back to the clients.
			eventResponse.setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
			try {
				// send event to client
				EventManager.getInstance().sendAsynchronousEvent(eventResponse);
			} catch (Exception e) {
				log.error("Unable to send event to the platforms ", e);
			}
		}
	}
}
