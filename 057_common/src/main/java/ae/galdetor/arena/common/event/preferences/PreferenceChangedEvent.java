package ae.galdetor.arena.common.event.preferences;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Sent server to server when a preference got a new value.
 */
public class PreferenceChangedEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String preferenceKey;
	private String preferenceNewValue;

	public PreferenceChangedEvent() {
	}

	public PreferenceChangedEvent(String preferenceKey, String preferenceNewValue) {
		this.preferenceKey = preferenceKey;
		this.preferenceNewValue = preferenceNewValue;
	}

	public String getPreferenceKey() {
		return preferenceKey;
	}

	public void setPreferenceKey(String preferenceKey) {
		this.preferenceKey = preferenceKey;
	}

	public String getPreferenceNewValue() {
		return preferenceNewValue;
	}

	public void setPreferenceNewValue(String preferenceNewValue) {
		this.preferenceNewValue = preferenceNewValue;
	}
}
