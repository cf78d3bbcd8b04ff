package ae.galdetor.arena.networkManager.common;

/**
 * What a category configuration event asks of its manager.
 */
public enum ConfigAction {
	Create, Update, Delete, CheckChildren, Retrieve_All, Retrieve_ById, Retrieve_ByName, Retrieve_ByPath, Retrieve_Device_Count,
	Retrieve_Has_Sub_Group, Retrieve_Managed_Device_String, Retrieve_Unconfigured_Device
}
