package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_USERNAME_PASSWORD_PROFILE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_USERNAME_PASSWORD_PROFILE"
 */
public abstract class BaseUsernamePasswordProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "UsernamePasswordProfile";
	public static String PROP_ID = "id";
	public static String PROP_PROFILE_NAME = "profileName";
	public static String PROP_USERNAME_PASSWORD_COMBINATIONS = "usernamePasswordCombinations";

	// constructors
	public BaseUsernamePasswordProfile() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseUsernamePasswordProfile(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination> usernamePasswordCombinations;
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

	/**
	 * Return the value associated with the column: nf_profile_name
	 */
	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination> getUsernamePasswordCombinations() {
		return usernamePasswordCombinations;
	}

	public void setUsernamePasswordCombinations(Set<ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination> usernamePasswordCombinations) {
		this.usernamePasswordCombinations = usernamePasswordCombinations;
	}

	public void addTousernamePasswordCombinations(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination obj) {
		if (null == getUsernamePasswordCombinations())
			setUsernamePasswordCombinations(new HashSet<ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination>());
		getUsernamePasswordCombinations().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile o = (ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile) obj;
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
