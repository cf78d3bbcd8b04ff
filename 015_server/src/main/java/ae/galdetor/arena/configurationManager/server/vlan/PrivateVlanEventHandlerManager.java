/*
 * Dispatches synchronous private-VLAN requests to the private VLAN service held by the VlanManager
 * singleton. It picks the operation by comparing the event id with the fully qualified name of
 * each supported event class. Each event carries its own inputs, such as a device plus a
 * configuration, VLAN ids or a primary VLAN id. The two read requests receive the service's answer
 * through setResult, so the object that came in is handed back as the reply. Failures are not
 * thrown to the caller; they are logged and stored on the event with setException.
 */
package ae.galdetor.arena.configurationManager.server.vlan;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.VlanManager;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PrivateVlanInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PrivateVlanPortInfo;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureAssociationEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigurePrivateVlanPortsEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.CreatePrivateVlanEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.DeletePrivateVlanEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetPrivateVlanPortsConfEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetPrivateVlansEvent;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrivateVlanEventHandlerManager extends ServerManager {

	private static final Log LOG = LogFactory
			.getLog(PrivateVlanEventHandlerManager.class);

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		try {
			String eventId = event.getId();
			LOG.trace(new StringBuilder("Event recieved [").append(eventId)
					.append("]").toString());
			// The cast in each branch assumes the id names the event's own class. If it does not,
			// the ClassCastException is caught below and attached to the event.
			if (CreatePrivateVlanEvent.class.getName().equals(eventId)) {
				CreatePrivateVlanEvent ev = (CreatePrivateVlanEvent) event;
				VlanManager.getInstance().getPrivateVlanService()
						.createPrivateVlan(ev.getDevice(),
								ev.getPrivateVlanCfg());
			} else if (GetPrivateVlansEvent.class.getName().equals(eventId)) {
				GetPrivateVlansEvent ev = (GetPrivateVlansEvent) event;
				PrivateVlanInfo vlanCfgs = VlanManager.getInstance()
						.getPrivateVlanService().getPrivateVlans(ev.getDevice());
				// Read requests return their data on the event itself rather than through the
				// method's return value.
				ev.setResult(vlanCfgs);
			} else if (DeletePrivateVlanEvent.class.getName().equals(eventId)) {
				DeletePrivateVlanEvent ev = (DeletePrivateVlanEvent) event;
				VlanManager.getInstance().getPrivateVlanService()
						.deletePrivateVlan(ev.getDevice(),
								ev.getPrivateVlanCfgs());
			} else if (GetPrivateVlanPortsConfEvent.class.getName().equals(
					eventId)) {
				GetPrivateVlanPortsConfEvent ev = (GetPrivateVlanPortsConfEvent) event;
				List<PrivateVlanPortInfo> vlanPortCfgs = VlanManager.getInstance()
						.getPrivateVlanService()
						.getPrivateVlanPortsConf(ev.getDevice());
				ev.setResult(vlanPortCfgs);
			} else if (ConfigurePrivateVlanPortsEvent.class.getName().equals(
					eventId)) {
				ConfigurePrivateVlanPortsEvent ev = (ConfigurePrivateVlanPortsEvent) event;
				VlanManager.getInstance().getPrivateVlanService()
						.configurePrivateVlanPorts(ev.getDevice(),
								ev.getPrivateVlanPortCfgs());
			} else if (ConfigureAssociationEvent.class.getName().equals(eventId)) {
				ConfigureAssociationEvent ev = (ConfigureAssociationEvent) event;
				// The VLAN ids and the primary VLAN id are both taken from the event and passed to
				// the service unchanged.
				VlanManager.getInstance().getPrivateVlanService()
						.configureAssociation(ev.getDevice(), ev.getVlanIds(),
								ev.getPrimaryVlanId());
			}
		} catch (Exception e) {
			LOG.error(new StringBuilder("Unable to handle event [")
					.append(event.getId()).append("]").toString(), e);
			// Because the exception is recorded instead of rethrown, the caller must inspect the
			// returned event to detect a failure raised inside the try.
			event.setException(e);
		} finally {
			// The finally block logs completion whether the dispatch succeeded or failed.
			LOG.trace(new StringBuilder("Event served [").append(event.getId())
					.append("]").toString());
		}
		return event;
	}

}
