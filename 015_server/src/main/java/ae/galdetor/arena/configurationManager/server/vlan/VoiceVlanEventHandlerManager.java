/*
 * Handles synchronous voice-VLAN poll and push requests for a Device by forwarding them to the
 * voice VLAN service from the VlanManager singleton. Polls read per-port settings, global settings
 * or OUI entries and store them as the event result. Pushes send the event's port list, global map
 * or OUI list to the service and then set the result to Boolean.TRUE. Branches are separate if
 * statements rather than an else-if chain, but at most one can match, since each compares the same
 * id with a different class name. Exceptions from the dispatch are stored on the event and logged,
 * not rethrown.
 */
package ae.galdetor.arena.configurationManager.server.vlan;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.core.VlanManager;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanGlobal;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanOUIInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanPortInfo;
import ae.galdetor.arena.networkManager.common.event.configurationManager.vlan.PollVoiceVlanConfigEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.vlan.PollVoiceVlanGblConfigEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.vlan.PollVoiceVlanOuiConfigEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.vlan.PushVoiceVlanConfigEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.vlan.PushVoiceVlanGblConfigEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.vlan.PushVoiceVlanOuiConfigEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VoiceVlanEventHandlerManager extends ServerManager {

	private static final Log LOG = LogFactory
			.getLog(VoiceVlanEventHandlerManager.class);

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		// The id is read once, before the try, and reused by every comparison. This handler writes
		// no trace entries on receipt or completion.
		String id = e.getId();
		try {
			if (PollVoiceVlanConfigEvent.class.getName().equals(id)) {
				PollVoiceVlanConfigEvent ev = (PollVoiceVlanConfigEvent) e;
				Device device = ev.getDevice();
				// If the assertion raises on a null device, the catch below handles it, so the
				// caller sees the error on the event rather than as a thrown exception.
				Assert.isNotNull(device, new StringBuilder(
						"The device should not be null for the event [")
						.append(e.getId()).append("]").toString());
				List<VoiceVlanPortInfo> pollVoiceVlans = VlanManager
						.getInstance().getVoiceVlanService()
						.pullVoiceVlans(device);
				ev.setResult(pollVoiceVlans);

			}
			if (PollVoiceVlanGblConfigEvent.class.getName().equals(id)) {
				PollVoiceVlanGblConfigEvent ev = (PollVoiceVlanGblConfigEvent) e;
				Device device = ev.getDevice();
				Assert.isNotNull(device, new StringBuilder(
						"The device should not be null for the event [")
						.append(e.getId()).append("]").toString());
				VoiceVlanGlobal pollVoiceVlanGbl = VlanManager.getInstance()
						.getVoiceVlanService().pullVoiceVlanGlobal(device);
				ev.setResult(pollVoiceVlanGbl);
			}
			if (PollVoiceVlanOuiConfigEvent.class.getName().equals(id)) {
				PollVoiceVlanOuiConfigEvent ev = (PollVoiceVlanOuiConfigEvent) e;
				Device device = ev.getDevice();
				Assert.isNotNull(device, new StringBuilder(
						"The device should not be null for the event [")
						.append(e.getId()).append("]").toString());
				List<VoiceVlanOUIInfo> pollVoiceVlans = VlanManager
						.getInstance().getVoiceVlanService()
						.pullVoiceVlanOUI(device);
				ev.setResult(pollVoiceVlans);
			}
			if (PushVoiceVlanConfigEvent.class.getName().equals(id)) {
				PushVoiceVlanConfigEvent ev = (PushVoiceVlanConfigEvent) e;
				Device device = ev.getDevice();
				// The port list is fetched before the device check, but it is only used after that
				// check.
				List<VoiceVlanPortInfo> vvPrt = ev.getVoiceVlanPorts();
				Assert.isNotNull(device, new StringBuilder(
						"The device should not be null for the event [")
						.append(e.getId()).append("]").toString());
				// A null or empty port list skips the service call entirely, yet the result is
				// still set to TRUE below. TRUE therefore means the request was processed, not
				// that anything was written.
				if (vvPrt != null && !vvPrt.isEmpty()) {
					VlanManager
							.getInstance()
							.getVoiceVlanService()
							.pushVoiceVlans(device,
									vvPrt);
				}
				ev.setResult(Boolean.TRUE);
			}
			if (PushVoiceVlanGblConfigEvent.class.getName().equals(id)) {
				PushVoiceVlanGblConfigEvent ev = (PushVoiceVlanGblConfigEvent) e;
				Device device = ev.getDevice();
				// Global settings arrive as a map from String keys to Integer values and are
				// passed to the service unchanged.
				Map<String,Integer> vVGbl = ev.getVoiceVlanGbl();
				Assert.isNotNull(device, new StringBuilder(
						"The device should not be null for the event [")
						.append(e.getId()).append("]").toString());
				// Only null skips the global push. An empty map is still sent to the service,
				// unlike the list-based pushes, which also skip empty lists.
				if (vVGbl != null) {
					VlanManager.getInstance()
							.getVoiceVlanService()
							.pushVoiceVlanGlobal(device,
									vVGbl);
				}
				ev.setResult(Boolean.TRUE);
			}
			if (PushVoiceVlanOuiConfigEvent.class.getName().equals(id)) {
				PushVoiceVlanOuiConfigEvent ev = (PushVoiceVlanOuiConfigEvent) e;
				Device device = ev.getDevice();
				List<VoiceVlanOUIInfo> vVOuiList = ev.getVoiceVlanOuiList();
				Assert.isNotNull(device, new StringBuilder(
						"The device should not be null for the event [")
						.append(e.getId()).append("]").toString());
				// This uses the same null-or-empty guard as the port push: an empty OUI list makes
				// no service call but still reports TRUE.
				if (vVOuiList != null && !vVOuiList.isEmpty()) {
					VlanManager
							.getInstance()
							.getVoiceVlanService()
							.pushVoiceVlanOUI(device,
									vVOuiList);
				}
				ev.setResult(Boolean.TRUE);
			}
		} catch (Exception e1) {
			// With no rethrow, a failure reaches the caller only as the exception stored on the
			// returned event. Each branch sets its result only as its last step, so a failed
			// branch leaves no result.
			e.setException(e1);
			LOG.error(new StringBuilder("Unable to prosess the event [")
					.append(e.getId()).append("]").toString(), e1);
		}
		// The same event instance is returned whether a branch matched, failed or nothing matched.
		return e;
	}
}
