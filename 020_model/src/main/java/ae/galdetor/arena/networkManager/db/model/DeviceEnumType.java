package ae.galdetor.arena.networkManager.db.model;

/** The device types of Device.type as an enumeration. */
public enum DeviceEnumType {
	SWITCH(Device.SWITCH), COMPUTER(Device.COMPUTER), PRINTER(Device.PRINTER), ROUTER(Device.ROUTER),
	UNRESOLVED(Device.UNRESOLVED), UNMANAGED(Device.UNMANAGED), SERVER(Device.SERVER), ACCESS_POINT(Device.ACCESS_POINT),
	IPCAMERA(Device.IPCAMERA), IPPHONE(Device.IPPHONE), GATEWAY(Device.GATEWAY), FIREWALL(Device.FIREWALL),
	LINUX(Device.LINUX), UPS(Device.UPS), PACKETSHAPER(Device.PACKETSHAPER), PBX(Device.PBX), VDSL(Device.VDSL),
	CPE(Device.CPE), ACCESS_CONTROLLER(Device.ACCESS_CONTROLLER), WORK_STATION(Device.WORK_STATION);

	private final String type;

	DeviceEnumType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public static DeviceEnumType getTypeFromString(String type) {
		for (DeviceEnumType t : values()) {
			if (t.type.equals(type)) {
				return t;
			}
		}
		return null;
	}
}
