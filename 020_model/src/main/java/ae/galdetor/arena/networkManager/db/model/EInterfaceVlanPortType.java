package ae.galdetor.arena.networkManager.db.model;

/** The membership of a port in a VLAN as stored in InterfaceVlanPort.type. */
public enum EInterfaceVlanPortType {
	None(0), Untagged(1), Tagged(2), NATIVE(3), ACCESS(4);

	private final int type;

	EInterfaceVlanPortType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** The membership for a stored number; null for an unknown number. */
	public static EInterfaceVlanPortType getType(Integer type) {
		for (EInterfaceVlanPortType t : values()) {
			if (type != null && t.type == type.intValue()) {
				return t;
			}
		}
		return null;
	}
}
