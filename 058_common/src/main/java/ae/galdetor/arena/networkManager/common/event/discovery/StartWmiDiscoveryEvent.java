package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import java.util.List;

/**
 * Scans the addresses for Windows devices with a WMI profile.
 */
public class StartWmiDiscoveryEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> ipAddresses;

	private WMIProfile wmiProfile;

	public StartWmiDiscoveryEvent() {
	}

	public StartWmiDiscoveryEvent(List<String> ipAddresses, WMIProfile wmiProfile) {
		this.ipAddresses = ipAddresses;
		this.wmiProfile = wmiProfile;
	}

	public List<String> getIpAddresses() {
		return ipAddresses;
	}

	public void setIpAddresses(List<String> ipAddresses) {
		this.ipAddresses = ipAddresses;
	}

	public WMIProfile getWmiProfile() {
		return wmiProfile;
	}

	public void setWmiProfile(WMIProfile wmiProfile) {
		this.wmiProfile = wmiProfile;
	}
}
