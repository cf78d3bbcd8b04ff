/*
 * Routes synchronous protocol-based VLAN requests to the protocol-based VLAN service held by the
 * VlanManager singleton. It selects the branch by matching the event id against each supported
 * event class name. Every call addresses the switch by the IP address carried on the event, and
 * the port lookup also passes an interface index. Add and remove requests return nothing, while
 * the two lookups place their lists on the event with setResult. The same event object is returned
 * in every case, and any exception raised during dispatch is logged and attached to it.
 */
package ae.galdetor.arena.configurationManager.server.vlan;

import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolBasedVlan;
import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolGroup;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.VlanManager;
import ae.galdetor.arena.networkManager.common.event.configurationManager.AddProtocolGroupEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.AddProtocolVlanPortBridgesEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetGroupProtocolInfoEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetProtocolVlanPortInfoEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.RemoveProtocolGroupEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.RemoveProtocolVlanPortBridgesEvent;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProtocolBasedVlanHandlerManager extends ServerManager {

	private static final Log LOG = LogFactory
			.getLog(ProtocolBasedVlanHandlerManager.class);

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		try {
			String eventId = event.getId();
			LOG.trace(new StringBuilder("Event recieved [").append(eventId)
					.append("]").toString());
			if (AddProtocolGroupEvent.class.getName().equals(eventId)) {
				AddProtocolGroupEvent ev = (AddProtocolGroupEvent) event;
				// Adding a group sends the whole protocol group object, while the removal branch
				// below passes only a group id.
				VlanManager.getInstance().getProtocolBasedVlanService()
						.addProtocolGroup(ev.getIpAddress(), ev.getProtocolGroup());
			} else if (AddProtocolVlanPortBridgesEvent.class.getName().equals(
					eventId)) {
				AddProtocolVlanPortBridgesEvent ev = (AddProtocolVlanPortBridgesEvent) event;
				// Bridge additions and removals both read getBridges from their events, so the two
				// branches mirror each other apart from the service method called.
				VlanManager.getInstance().getProtocolBasedVlanService()
						.addProtocolVlanPortBridges(ev.getIpAddress(),
								ev.getBridges());
			} else if (GetGroupProtocolInfoEvent.class.getName().equals(eventId)) {
				GetGroupProtocolInfoEvent ev = (GetGroupProtocolInfoEvent) event;
				List<ProtocolGroup> groupProtocolInfo = VlanManager.getInstance()
						.getProtocolBasedVlanService()
						.getGroupProtocolInfo(ev.getIpAddress());
				ev.setResult(groupProtocolInfo);
			} else if (GetProtocolVlanPortInfoEvent.class.getName().equals(
					eventId)) {
				GetProtocolVlanPortInfoEvent ev = (GetProtocolVlanPortInfoEvent) event;
				// The port lookup is the only branch that needs more than the address: the event's
				// ifIndex is passed along with it.
				List<ProtocolBasedVlan> protocolVlanPortInfo = VlanManager.getInstance()
						.getProtocolBasedVlanService()
						.getProtocolVlanPortInfo(ev.getIpAddress(),
								ev.getIfIndex());
				ev.setResult(protocolVlanPortInfo);
			} else if (RemoveProtocolGroupEvent.class.getName().equals(eventId)) {
				RemoveProtocolGroupEvent ev = (RemoveProtocolGroupEvent) event;
				VlanManager.getInstance().getProtocolBasedVlanService()
						.removeProtocolGroup(ev.getIpAddress(), ev.getGroupId());
			} else if (RemoveProtocolVlanPortBridgesEvent.class.getName().equals(
					eventId)) {
				RemoveProtocolVlanPortBridgesEvent ev = (RemoveProtocolVlanPortBridgesEvent) event;
				VlanManager.getInstance().getProtocolBasedVlanService()
						.removeProtocolVlanPortBridges(ev.getIpAddress(),
								ev.getBridges());
			}
		} catch (Exception e) {
			LOG.error(new StringBuilder("Unable to handle event [")
					.append(event.getId()).append("]").toString(), e);
			// A cast failure from a mismatched id, or any error from the service, ends up here and
			// is carried back on the event.
			event.setException(e);
		} finally {
			// Completion is logged even when the dispatch failed.
			LOG.trace(new StringBuilder("Event served [").append(event.getId())
					.append("]").toString());
		}
		return event;
	}

}
