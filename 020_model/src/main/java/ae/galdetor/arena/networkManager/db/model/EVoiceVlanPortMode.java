package ae.galdetor.arena.networkManager.db.model;

public enum EVoiceVlanPortMode {
	None, Manual, Auto;

	/** The value the device uses for the mode (none 1, manual 2, auto 3). */
	public int getMode() {
		return ordinal() + 1;
	}

	/** The mode with this device value; None for an unknown or missing value. */
	public static EVoiceVlanPortMode getVoiceVlanPortMode(Integer mode) {
		for (EVoiceVlanPortMode m : values()) {
			if (mode != null && m.getMode() == mode)
				return m;
		}
		return None;
	}
}
