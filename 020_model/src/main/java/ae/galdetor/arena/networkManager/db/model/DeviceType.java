package ae.galdetor.arena.networkManager.db.model;

public enum DeviceType {
	Unmanaged
}
