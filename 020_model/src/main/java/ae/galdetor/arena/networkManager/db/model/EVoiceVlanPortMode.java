package ae.galdetor.arena.networkManager.db.model;

public enum EVoiceVlanPortMode {
	None, Manual, Auto
}
