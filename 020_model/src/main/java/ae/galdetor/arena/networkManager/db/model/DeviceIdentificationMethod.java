package ae.galdetor.arena.networkManager.db.model;

/** How a device was identified; the code is stored in Device.identificationMethod. */
public enum DeviceIdentificationMethod {
	SNMP((short) 1), WMI((short) 2), PORT_SCANNING((short) 3);

	private final short type;

	DeviceIdentificationMethod(short type) {
		this.type = type;
	}

	public short type() {
		return type;
	}
}
