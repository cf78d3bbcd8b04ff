package ae.galdetor.arena.common.event.preferences;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Stores the value of a global preference (for the event's user where the key is per user).
 */
public class PutArenaPreferenceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public PutArenaPreferenceEvent() {
	}

	public PutArenaPreferenceEvent(String key, String value) {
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
