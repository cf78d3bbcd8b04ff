package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_user table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_user"
 */
public abstract class BaseUser implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "User";
	public static String PROP_ID = "id";
	public static String PROP_USERNAME = "username";
	public static String PROP_PASSWORD = "password";
	public static String PROP_RADIUS_USER = "radiusUser";
	public static String PROP_ROLE = "role";
	public static String PROP_START_IPV4 = "start_ipv4";
	public static String PROP_END_IPV4 = "end_ipv4";
	public static String PROP_START_IPV6 = "start_ipv6";
	public static String PROP_END_IPV6 = "end_ipv6";
	public static String PROP_AC_USERNAME = "acUsername";
	public static String PROP_AC_PASSWORD = "acPassword";

	// constructors
	public BaseUser() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseUser(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String username;
	private String password;
	private Boolean radiusUser;
	private ae.galdetor.arena.db.model.Role role;
	private String start_ipv4;
	private String end_ipv4;
	private String start_ipv6;
	private String end_ipv6;
	private String acUsername;
	private String acPassword;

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

	public Boolean getRadiusUser() {
		return radiusUser;
	}

	public void setRadiusUser(Boolean radiusUser) {
		this.radiusUser = radiusUser;
	}

	public ae.galdetor.arena.db.model.Role getRole() {
		return role;
	}

	public void setRole(ae.galdetor.arena.db.model.Role role) {
		this.role = role;
	}

	public String getStart_ipv4() {
		return start_ipv4;
	}

	public void setStart_ipv4(String start_ipv4) {
		this.start_ipv4 = start_ipv4;
	}

	public String getEnd_ipv4() {
		return end_ipv4;
	}

	public void setEnd_ipv4(String end_ipv4) {
		this.end_ipv4 = end_ipv4;
	}

	public String getStart_ipv6() {
		return start_ipv6;
	}

	public void setStart_ipv6(String start_ipv6) {
		this.start_ipv6 = start_ipv6;
	}

	public String getEnd_ipv6() {
		return end_ipv6;
	}

	public void setEnd_ipv6(String end_ipv6) {
		this.end_ipv6 = end_ipv6;
	}

	/** The account the user's scripts log in to devices with. */
	public String getAcUsername() {
		return acUsername;
	}

	public void setAcUsername(String acUsername) {
		this.acUsername = acUsername;
	}

	public String getAcPassword() {
		return acPassword;
	}

	public void setAcPassword(String acPassword) {
		this.acPassword = acPassword;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.User))
			return false;
		else {
			ae.galdetor.arena.db.model.User o = (ae.galdetor.arena.db.model.User) obj;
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
