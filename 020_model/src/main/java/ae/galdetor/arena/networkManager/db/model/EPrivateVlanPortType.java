package ae.galdetor.arena.networkManager.db.model;

public enum EPrivateVlanPortType {
	Normal, Host, Promiscuous
}
