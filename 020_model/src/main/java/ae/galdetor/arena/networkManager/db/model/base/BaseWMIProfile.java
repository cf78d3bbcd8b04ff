package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_WMIPROFILE table: a username/password
 * profile (its id, combinations) with the Windows authority (domain) and a profile name.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.joined-subclass
 *  table="NT_WMIPROFILE"
 */
public abstract class BaseWMIProfile extends ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WMIProfile";
	public static String PROP_ID = "id";
	public static String PROP_USERNAME_PASSWORD_COMBINATIONS = "usernamePasswordCombinations";
	public static String PROP_AUTHORITY = "authority";
	public static String PROP_PROFILE_NAME = "profileName";

	// constructors
	public BaseWMIProfile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWMIProfile(Long id) {
		super(id);
	}

	// fields
	private String authority;
	private String profileName;

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String toString() {
		return super.toString();
	}
}
