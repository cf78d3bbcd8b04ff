package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_SNMP_PROFILE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SNMP_PROFILE"
 */
public abstract class BaseSnmpProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "SnmpProfile";
	public static String PROP_ID = "id";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_PROFILE_NAME = "profileName";
	public static String PROP_VERSION = "version";
	public static String PROP_AUTHENTICATION_PROTOCOL = "authenticationProtocol";
	public static String PROP_PRIVACY_PROTOCOL = "privacyProtocol";
	public static String PROP_AUTHENTICATION_PASSWORD = "authenticationPassword";
	public static String PROP_PRIVACY_PASSWORD = "privacyPassword";
	public static String PROP_USERNAME = "username";
	public static String PROP_READ_COMMUNITY_NAME = "readCommunityName";
	public static String PROP_WRITE_COMMUNITY_NAME = "writeCommunityName";
	public static String PROP_ADAPTER = "adapter";

	// constructors
	public BaseSnmpProfile() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSnmpProfile(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String description;
	private String profileName;
	private String version;
	private String authenticationProtocol;
	private String privacyProtocol;
	private String authenticationPassword;
	private String privacyPassword;
	private String username;
	private String readCommunityName;
	private String writeCommunityName;
	private String adapter;

	/**
	 * Return the unique identifier of this class
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Long id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAuthenticationProtocol() {
		return authenticationProtocol;
	}

	public void setAuthenticationProtocol(String authenticationProtocol) {
		this.authenticationProtocol = authenticationProtocol;
	}

	public String getPrivacyProtocol() {
		return privacyProtocol;
	}

	public void setPrivacyProtocol(String privacyProtocol) {
		this.privacyProtocol = privacyProtocol;
	}

	public String getAuthenticationPassword() {
		return authenticationPassword;
	}

	public void setAuthenticationPassword(String authenticationPassword) {
		this.authenticationPassword = authenticationPassword;
	}

	public String getPrivacyPassword() {
		return privacyPassword;
	}

	public void setPrivacyPassword(String privacyPassword) {
		this.privacyPassword = privacyPassword;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getReadCommunityName() {
		return readCommunityName;
	}

	public void setReadCommunityName(String readCommunityName) {
		this.readCommunityName = readCommunityName;
	}

	public String getWriteCommunityName() {
		return writeCommunityName;
	}

	public void setWriteCommunityName(String writeCommunityName) {
		this.writeCommunityName = writeCommunityName;
	}

	public String getAdapter() {
		return adapter;
	}

	public void setAdapter(String adapter) {
		this.adapter = adapter;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.SnmpProfile))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.SnmpProfile o = (ae.galdetor.arena.networkManager.db.model.SnmpProfile) obj;
			if (null == this.getId() || null == o.getId())
				return this == o;
			else
				return (this.getId().equals(o.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}
}
