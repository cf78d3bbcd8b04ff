/*
 * Persists imported profiles from a synchronous event and then applies the event's port-to-profile
 * assignments to the interfaces of the device found by the event's IP. Each profile is saved
 * through the helper chosen for it, and the saved instances replace the event's list. Assignments
 * are then resolved against that replaced list, so the profile save must run before the interface
 * step. Events with any other id are returned unchanged.
 */
package ae.galdetor.arena.configurationManager.server.profile;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.networkManager.common.event.configurationManager.SaveImportedProfilesEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SaveImportedProfileEventhandler extends ServerManager {

	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		
		// The event is matched by comparing its id string with the event class name, so only an id
		// equal to that name is cast and processed.
		if(e.getId().equals(SaveImportedProfilesEvent.class.getName())){
			SaveImportedProfilesEvent event = (SaveImportedProfilesEvent) e;
			// Replacing the list before saveInterfaceDetails means ports are linked to the
			// instances returned by the helpers, not to the imported objects.
			event.setProfiles(this.saveProfiles(event.getProfiles()));
			this.saveInterfaceDetails(event);
			
			return event;
		}
		return e;
	}

	@SuppressWarnings("unchecked")
	private List<AbstractProfile> saveProfiles(List<AbstractProfile> profiles)
			throws ConfModelException {
		List<AbstractProfile> savedProfiles = new ArrayList<AbstractProfile>();
		if (profiles != null && !profiles.isEmpty()) {
			for (AbstractProfile profile : profiles) {
				// Input order is kept. A null or empty input yields an empty list rather than
				// null, so the event never gets a null profile list from here.
				savedProfiles.add(AbstractProfileHelper.getHelperByProfile(
						profile).addProfile(profile));
			}
			return savedProfiles;
		}
		
		return savedProfiles;
	}

	@SuppressWarnings("unchecked")
	private List<ISnmpInterface> saveInterfaceDetails(SaveImportedProfilesEvent event) {
		List<ISnmpInterface> assignedPorts = new ArrayList<ISnmpInterface>();
		List<AbstractProfile> profiles = event.getProfiles();
		String ipAddress = event.getDeviceIp();
		// The device is looked up once by IP, and its interface set is searched for every
		// assignment below.
		Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
		Map<Integer, String> portProfileMap = event.getAssignedPorts();
		if (portProfileMap != null && !portProfileMap.isEmpty()) {
			for (Map.Entry<Integer, String> entry : portProfileMap.entrySet()) {
				AbstractProfile profile = this.getProfile(profiles, entry
						.getValue());
				ISnmpInterface port = this.getPort(device.getSnmpInterfaces(),
						entry.getKey());
				// An assignment whose profile name or port index has no match is skipped without
				// notice. The profile's type decides which of the three port slots is set, and the
				// port is written back after each assignment.
				if (profile != null && port != null) {
					if (profile instanceof AlarmProfile) {
						port.setAlarmProfile((AlarmProfile) profile);
					} else if (profile instanceof RateLimitProfile) {
						port.setRateLimitProfile((RateLimitProfile) profile);
					} else if (profile instanceof LineProfile) {
						port.setLineProfile((LineProfile) profile);
					}

					SnmpInterfaceDAO.getInstance().update(port);
				}
			}
			return assignedPorts;
		}
		return assignedPorts;
	}

	private ISnmpInterface getPort(Set<ISnmpInterface> snmpInterfaces,
			Integer key) {
		if(snmpInterfaces != null && !snmpInterfaces.isEmpty()){
			for(ISnmpInterface iff: snmpInterfaces){
				// The map key is compared with each interface index, and the first interface with
				// that index wins.
				if(iff.getIndex() == key.intValue()){
					return iff;
				}
			}
			return null;
		}
		return null;
		
	}

	private AbstractProfile getProfile(List<AbstractProfile> profiles,
			String profileName) {
		if(profiles != null && ! profiles.isEmpty()){
			for(AbstractProfile profile: profiles){
				// Names are compared with equals, and the first profile with the name wins, so a
				// later duplicate name is never assigned.
				if(profile.getName().equals(profileName)){
					return profile;
				}
			}
			return null;
		}
		return null;
	}

}
