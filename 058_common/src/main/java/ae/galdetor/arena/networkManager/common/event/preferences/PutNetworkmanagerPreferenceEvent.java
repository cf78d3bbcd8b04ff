package ae.galdetor.arena.networkManager.common.event.preferences;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Stores a network-manager preference value for the event's user (or for all users, for a global
 * preference).
 */
public class PutNetworkmanagerPreferenceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public PutNetworkmanagerPreferenceEvent() {
	}

	public PutNetworkmanagerPreferenceEvent(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
