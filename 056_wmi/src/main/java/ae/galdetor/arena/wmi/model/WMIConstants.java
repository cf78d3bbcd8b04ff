/*
 * Shared defaults and names. Connection defaults are the local machine and the Root\CIMv2
 * namespace, with an empty authority, user name and password. Also held here are common property
 * names, the singleton qualifier name, the performance root class and the two words for joining
 * conditions.
 */
package ae.galdetor.arena.wmi.model;

public interface WMIConstants {
	
	public static final String DEFAULT_SERVER_NAME = "localhost";
	public static final String DEFAULT_NAMESPACE = "Root\\CIMv2";
	public static final String DEFAULT_AUTHORITY = "";
	public static final String DEFAULT_USER_NAME = "";
	public static final String DEFAULT_PASSWORD = "";
	public static final int DEFAULT_SEC_FLAG = 0;
	public static final String PERFORMANCE_ROOT_CLASS = "Win32_PerfFormattedData";
	public static final String SINGLETON_QU_NAME = "singleton";
	public static final String NAME_PROPERTY_NAME = "Name";
	public static final String STATE_PROPERTY_NAME = "State";
	public static final String CAPTION_PROPERTY_NAME = "Caption";
	
	public static final String AND_CONDITION = "AND";
	public static final String OR_CONDITION = "OR";
	
}
