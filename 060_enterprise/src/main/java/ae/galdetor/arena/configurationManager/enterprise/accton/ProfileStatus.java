package ae.galdetor.arena.configurationManager.enterprise.accton;

/**
 * Row status of a profile table entry; the ordinal is the SNMP RowStatus value sent (Active 1, Destroy 6).
 */
public enum ProfileStatus {

	Unused, Active, NotInService, NotReady, CreateAndGo, CreateAndWait, Destroy;
}
