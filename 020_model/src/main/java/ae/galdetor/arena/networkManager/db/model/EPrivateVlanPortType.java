package ae.galdetor.arena.networkManager.db.model;

public enum EPrivateVlanPortType {
	Normal, Host, Promiscuous;

	/** The value the device uses for the port type (normal 1, host 2, promiscuous 3). */
	public int getType() {
		return ordinal() + 1;
	}
}
