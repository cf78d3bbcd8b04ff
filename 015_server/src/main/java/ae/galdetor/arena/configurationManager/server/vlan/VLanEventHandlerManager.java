/*
 * Serves synchronous VLAN requests by matching the event id against event class names and
 * forwarding the event's parameters to a VLAN manager singleton. Most branches go to VlanManager,
 * which works with IP address and sysOid pairs or with Vlan model objects. The three es4626 events
 * go instead to ES4626ServerVlanManager and pass only the IP address, plus a port for the
 * configure call. Results are written back onto the event, mostly with setResult but through
 * setPorts and setVLans for two of the ES4626 reads. Any exception inside the dispatch is logged
 * and stored on the event rather than propagated.
 */
package ae.galdetor.arena.configurationManager.server.vlan;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.VlanManager;
import ae.galdetor.arena.configurationManager.event.vlan.AnnotatedGetVlanEvent;
import ae.galdetor.arena.configurationManager.event.vlan.AnnotatedSetVlanEvent;
import ae.galdetor.arena.configurationManager.event.vlan.BindUnbindPortsEvent;
import ae.galdetor.arena.configurationManager.event.vlan.ChangePortModeEvent;
import ae.galdetor.arena.configurationManager.event.vlan.ChangePortVLANModeEvent;
import ae.galdetor.arena.configurationManager.event.vlan.CreateVlansEvent;
import ae.galdetor.arena.configurationManager.event.vlan.DeleteVlanEvent;
import ae.galdetor.arena.configurationManager.event.vlan.DeleteVlansEvent;
import ae.galdetor.arena.configurationManager.event.vlan.GetAllVlansEvent;
import ae.galdetor.arena.configurationManager.event.vlan.es4626.ConfVlanPortModeEvent;
import ae.galdetor.arena.configurationManager.event.vlan.es4626.DCNGetVlansWithPortsEvent;
import ae.galdetor.arena.configurationManager.event.vlan.es4626.GetVlanPortModeConfEvent;
import ae.galdetor.arena.configurationManager.server.manager.vlan.ES4626ServerVlanManager;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VLanEventHandlerManager extends ServerManager {

	private static final Log LOG = LogFactory
			.getLog(VLanEventHandlerManager.class);

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		try {
			String eventId = event.getId();
			LOG.trace(new StringBuilder("Event recieved [").append(eventId)
					.append("]").toString());
			if (GetAllVlansEvent.class.getName().equals(eventId)) {
				GetAllVlansEvent ev = (GetAllVlansEvent) event;
				// The withPorts flag is passed straight through to getAllVlans along with the
				// address and sysOid.
				List<Vlan> vlans = VlanManager.getInstance().getAllVlans(
						ev.getIpAddress(), ev.getSysOid(), ev.isWithPorts());
				ev.setResult(vlans);

			} else if (CreateVlansEvent.class.getName().equals(eventId)) {
				CreateVlansEvent ev = (CreateVlansEvent) event;
				// Creation reads its input VLANs from getResult, so on this event the result field
				// carries request data, not a reply.
				VlanManager.getInstance().createVlans(ev.getResult(),
						ev.getModifies());

			} else if (DeleteVlanEvent.class.getName().equals(eventId)) {
				DeleteVlanEvent ev = (DeleteVlanEvent) event;
				// Single and bulk deletion are separate events: DeleteVlanEvent passes one Vlan,
				// while DeleteVlansEvent passes the event's collection.
				VlanManager.getInstance().deleteVlan(ev.getVlan());

			} else if (DeleteVlansEvent.class.getName().equals(eventId)) {
				DeleteVlansEvent ev = (DeleteVlansEvent) event;
				VlanManager.getInstance().deleteVlans(ev.getVlans());

			} else if (BindUnbindPortsEvent.class.getName().equals(eventId)) {
				BindUnbindPortsEvent ev = (BindUnbindPortsEvent) event;
				// The Vlan returned by bindPorts is stored as the event result, so the caller
				// receives the manager's view after the bind or unbind.
				Vlan vlanResult = VlanManager.getInstance().bindPorts(
						ev.getVlan(), ev.getBinds(), ev.getIpAddress(),
						ev.getSysOid());
				ev.setResult(vlanResult);

			} else if (ChangePortModeEvent.class.getName().equals(eventId)) {
				ChangePortModeEvent ev = (ChangePortModeEvent) event;
				// Only the SNMP interfaces and the tag flag reach the manager; unlike the
				// neighbouring branches, no IP address or sysOid is passed.
				VlanManager.getInstance().changePortMode(
						ev.getSnmpInterfaces(), ev.isTagFlag());

			} else if (ChangePortVLANModeEvent.class.getName().equals(eventId)) {
				ChangePortVLANModeEvent ev = (ChangePortVLANModeEvent) event;
				VlanManager.getInstance().changePortVlanMode(ev.getIpAddress(),
						ev.getSysOid(), ev.getIfVlanPorts());
			} else if (ConfVlanPortModeEvent.class.getName().equals(eventId)) {
				ConfVlanPortModeEvent ev = (ConfVlanPortModeEvent) event;
				// The ES4626-specific events bypass VlanManager and address the device through
				// ES4626ServerVlanManager.
				ES4626ServerVlanManager.getInstance().configurePortMode(
						ev.getIpAddress(), ev.getPort());
			} else if (GetVlanPortModeConfEvent.class.getName().equals(eventId)) {
				GetVlanPortModeConfEvent ev = (GetVlanPortModeConfEvent) event;
				// This read stores its answer with setPorts rather than setResult, so callers must
				// read the ports field.
				ev.setPorts(ES4626ServerVlanManager.getInstance()
						.getPortModeConfiguration(ev.getIpAddress()));
			} else if (DCNGetVlansWithPortsEvent.class.getName().equals(eventId)) {
				DCNGetVlansWithPortsEvent ev = (DCNGetVlansWithPortsEvent) event;
				// Likewise, the VLAN-to-port association is stored with setVLans, not setResult.
				ev.setVLans(ES4626ServerVlanManager.getInstance()
						.getVlansPortsAssociation(ev.getIpAddress()));
			} else if (AnnotatedGetVlanEvent.class.getName().equals(eventId)) {
				AnnotatedGetVlanEvent ev = (AnnotatedGetVlanEvent) event;
				// The event parameter is cast to Class before it is passed to
				// getAnnotatedVLANConfig. A parameter that is not a Class raises
				// ClassCastException, which the catch below records on the event.
				ev.setResult(VlanManager
						.getInstance()
						.getAnnotatedVLANConfig((Class) ev.getParameter(),
								ev.getDeviceIPAddress(), ev.getSysOID()));
			} else if (AnnotatedSetVlanEvent.class.getName().equals(eventId)) {
				AnnotatedSetVlanEvent ev = (AnnotatedSetVlanEvent) event;
				// The write branch passes the parameter as it is, without the Class cast used by
				// the read branch.
				VlanManager
						.getInstance()
						.setAnnotatedVLANConfig(ev.getParameter(),
								ev.getDeviceIPAddress(), ev.getSysOID());
			}
		} catch (Exception e) {
			LOG.error(new StringBuilder("Unable to handle event [")
					.append(event.getId()).append("]").toString(), e);
			// Storing the exception lets the returned event report a failure from any branch.
			event.setException(e);
		} finally {
			LOG.trace(new StringBuilder("Event served [").append(event.getId())
					.append("]").toString());
		}
		return event;
	}
}
