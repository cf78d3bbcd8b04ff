/*
 * Handles a synchronous request to create a manual edge between two devices. It reads the source
 * and destination devices and their optional interface indexes from the event, builds a link
 * through the LinkManager, and on success stores the new edge on the event and broadcasts a
 * NewEdgeEvent. If the link is refused, it attaches an exception to the event instead. In both
 * cases the same event object is returned to the caller.
 */
package ae.galdetor.arena.anm.server.discovery.topology.event.handlers;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoverySynchronousEventHandler;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.Link;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkManager;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.common.event.discovery.CreateManualEdgeEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewEdgeEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;

public class CreateEdgeEventHandler extends DiscoverySynchronousEventHandler {

	private static final Log log = DiscoveryLog.log;

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		CreateManualEdgeEvent cmee = (CreateManualEdgeEvent) event;

		// A null interface on either side becomes a null port index, so that end of the link is
		// built without a port.
		Edge edge = createEdge((Device) cmee.getSourceDevice(), cmee.getSourceInterface() == null ? null : cmee.getSourceInterface().getIndex(), (Device) cmee
				.getDestinationDevice(), cmee.getDestinationInterface() == null ? null : cmee.getDestinationInterface().getIndex());
		// A null edge means the LinkManager refused the link; the exception goes on the event and
		// is not thrown.
		if (edge == null) {
			setException(event, new ArenaException("Connection on one of the interfaces may be already up; please check discovery logs for more details"));
		} else {
			cmee.setCreatedEdge(edge);
			// The NewEdgeEvent is sent only after the edge has been set on the event.
			EventManager.getInstance().sendServerEvent(new NewEdgeEvent(edge));
			if (log.isDebugEnabled())
				log.debug("Manual link successfully saved.");
		}

		return event;
	}

	public static Edge createEdge(Device source, Integer sourcePort, Device target, Integer targetPort) {
		// The link carries id -1, and each end is identified by the device's IP address plus a
		// port index that may be null.
		Link link = new Link(-1l, source.getIpaddress(), sourcePort, target.getIpaddress(), targetPort);

		if (log.isDebugEnabled())
			log.debug("Saving manual link: " + link + "...");

		LinkManager linkManager = LinkManager.getInstance(source);
		// updateEdge and getEdge run only when createEdge returned true, and in that order.
		if (linkManager.createEdge(link, target, false)) {
			linkManager.updateEdge();
			return linkManager.getEdge();
		}

		return null;
	}
}
