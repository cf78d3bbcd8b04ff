package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_WMIPROFILE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WMIPROFILE"
 */
public abstract class BaseWMIProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WMIProfile";
	public static String PROP_ID = "id";
	public static String PROP_USERNAME_PASSWORD_COMBINATIONS = "usernamePasswordCombinations";
	public static String PROP_AUTHORITY = "authority";
	public static String PROP_PROFILE_NAME = "profileName";

	// constructors
	public BaseWMIProfile() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWMIProfile(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String usernamePasswordCombinations;
	private String authority;
	private String profileName;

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

	public String getUsernamePasswordCombinations() {
		return usernamePasswordCombinations;
	}

	public void setUsernamePasswordCombinations(String usernamePasswordCombinations) {
		this.usernamePasswordCombinations = usernamePasswordCombinations;
	}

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

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WMIProfile))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WMIProfile o = (ae.galdetor.arena.networkManager.db.model.WMIProfile) obj;
			if (null == this.getId() || null == o.getId())
				return false;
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
