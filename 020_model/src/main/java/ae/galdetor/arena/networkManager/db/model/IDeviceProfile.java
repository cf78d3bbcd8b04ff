package ae.galdetor.arena.networkManager.db.model;

/** A credential profile a device may carry (SNMP, username/password, WMI). */
public interface IDeviceProfile {

	DeviceProfileType getProfileType();
}
