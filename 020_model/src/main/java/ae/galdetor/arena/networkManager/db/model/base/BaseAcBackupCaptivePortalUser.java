package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_CAPTIVE_PORTAL_USER table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_CAPTIVE_PORTAL_USER"
 */
public abstract class BaseAcBackupCaptivePortalUser implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupCaptivePortalUser";
	public static String PROP_ID = "id";
	public static String PROP_AC = "ac";
	public static String PROP_USER_GROUP = "userGroup";
	public static String PROP_NAME = "name";
	public static String PROP_PASSWORD = "password";

	// constructors
	public BaseAcBackupCaptivePortalUser() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupCaptivePortalUser(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device ac;
	private String userGroup;
	private String name;
	private String password;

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

	public ae.galdetor.arena.networkManager.db.model.Device getAc() {
		return ac;
	}

	public void setAc(ae.galdetor.arena.networkManager.db.model.Device ac) {
		this.ac = ac;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortalUser))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortalUser o = (ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortalUser) obj;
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
