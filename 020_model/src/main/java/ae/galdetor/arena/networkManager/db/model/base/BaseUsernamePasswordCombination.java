package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_USERNAME_PASSWORD_COMBINATION table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_USERNAME_PASSWORD_COMBINATION"
 */
public abstract class BaseUsernamePasswordCombination implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "UsernamePasswordCombination";
	public static String PROP_ID = "id";
	public static String PROP_USERNAME_PASSWORD_PROFILE = "usernamePasswordProfile";
	public static String PROP_USERNAME = "username";
	public static String PROP_PASSWORD = "password";

	// constructors
	public BaseUsernamePasswordCombination() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseUsernamePasswordCombination(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile usernamePasswordProfile;
	private String username;
	private String password;

	/**
	 * Return the unique identifier of this class
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile getUsernamePasswordProfile() {
		return usernamePasswordProfile;
	}

	public void setUsernamePasswordProfile(ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile usernamePasswordProfile) {
		this.usernamePasswordProfile = usernamePasswordProfile;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination o = (ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination) obj;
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
