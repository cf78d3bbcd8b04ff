package ae.galdetor.arena.networkManager.common.event.preferences;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks for the value of a network-manager preference of the event's user; the answer carries it.
 */
public class GetNetworkmanagerPreferenceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public GetNetworkmanagerPreferenceEvent() {
	}

	public GetNetworkmanagerPreferenceEvent(String key) {
		this.key = key;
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
