/*
 * Holds the keys for reading connection factory contributions from the extension registry, and the
 * factoryId values that ConnectionFactoryRegistry looks up.
 */
package ae.galdetor.arena.server.dde.connectionhandler;

public interface DDEConnectionUtilityConstants {
	public static final String POINT_ID = "ae.galdetor.arena.server.dde.DDEConnectionUtilityFactory";
	public static final String CLASS = "class";
	public static final String FACTORY_ID = "factoryId";
	
	public static final String LINKSYS_2000P_TELNET_FACTORY = "Linksys2000PTelnet";
	public static final String LINKSYS_SRW_2024_TELNET_FACTORY = "Linksys2024SRWTelnet";
	public static final String LINKSYS_SRW_2024_SSH_FACTORY = "Linksys2024SRWSsh";
	public static final String THREECOM_SUPERSTACK_TELNET_FACTORY = "ThreeComSuperStackTelnet";
	public static final String LINKSYS_2000P_SSH_FACTORY = "Linksys2000PSsh";
	/**
	 * Generic fallback ids, used when no device-specific factory applies; each must equal some
	 * contribution's factoryId attribute, or lookups return null.
	 */
	public static final String TELNET = "Telnet";
	public static final String SSH = "Ssh";
	
}
