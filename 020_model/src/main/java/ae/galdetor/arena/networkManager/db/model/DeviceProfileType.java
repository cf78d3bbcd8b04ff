package ae.galdetor.arena.networkManager.db.model;

public enum DeviceProfileType {
	SNMP_PROFILE, USERNAME_PASS_PROFILE, WMI_PROFILE
}
