package ae.galdetor.arena.networkManager.common.event.preferences;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;

import java.util.List;

/**
 * Asks for every network-manager preference key; the answer carries them.
 */
public class GetNetworkmanagerPreferenceKeysEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<NetworkmanagerPreferenceKey> networkManagerPreferenceKeys;

	public List<NetworkmanagerPreferenceKey> getNetworkManagerPreferenceKeys() {
		return networkManagerPreferenceKeys;
	}

	public void setNetworkManagerPreferenceKeys(List<NetworkmanagerPreferenceKey> networkManagerPreferenceKeys) {
		this.networkManagerPreferenceKeys = networkManagerPreferenceKeys;
	}
}
