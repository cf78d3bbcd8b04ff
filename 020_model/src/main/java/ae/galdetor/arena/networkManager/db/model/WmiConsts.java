package ae.galdetor.arena.networkManager.db.model;

/** Constants of the WMI invocations. */
public class WmiConsts {

	/** What a generic WMI invocation does with its query. */
	public enum WmiActionType {
		Wql, Wql4Instances, Wql4Objects, Custom, SelectPropertyValues
	}
}
