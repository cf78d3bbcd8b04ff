/*
 * Names the operation a configuration event asks its handler to run: the four basic ones, a child
 * check, and several narrower lookups.
 */
package ae.galdetor.arena.configurationManager.event.element;

public enum ConfigCRUD {
    Create,
    Retrieve,
    Update,
    Delete,
    CheckChildren,
    Retrieve_ById,
    Retrieve_ByName,
    Retrieve_Managed_Device_String,
    Retrieve_Unconfigured_Device,
    Retrieve_Device_Count,
    Retrieve_Last_History,
    Retrieve_Baseline_History,
    Retrieve_All_With_Sysoid,
    Retrieve_Has_Sub_Group,
    Retrieve_ByPath,

}
