package ae.galdetor.arena.networkManager.db.model;

/** The switch-port mode kept in SnmpInterface.portMode. */
public enum SnmpInterfaceMode {
	ACCESS(1), TRUNK(2), TRUNK_ONLY(3);

	private final int type;

	SnmpInterfaceMode(int type) {
		this.type = type;
	}

	public int type() {
		return type;
	}

	public static SnmpInterfaceMode getType(int type) {
		for (SnmpInterfaceMode m : values()) {
			if (m.type == type) {
				return m;
			}
		}
		return null;
	}

	public int getType() {
		return type;
	}

	/** The mode as the device's port-mode column takes it (the number in text). */
	public String getSnmpValue() {
		return String.valueOf(type);
	}
}
