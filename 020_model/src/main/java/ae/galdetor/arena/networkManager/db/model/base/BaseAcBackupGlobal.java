package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_GLOBAL table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_GLOBAL"
 */
public abstract class BaseAcBackupGlobal implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupGlobal";
	public static String PROP_ID = "id";
	public static String PROP_AC = "ac";
	public static String PROP_COUNTRY_CODE = "countryCode";
	public static String PROP_RADIUS_AUTH_SERVER = "radiusAuthServer";

	// constructors
	public BaseAcBackupGlobal() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupGlobal(Long id) {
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
	private String countryCode;
	private String radiusAuthServer;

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

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getRadiusAuthServer() {
		return radiusAuthServer;
	}

	public void setRadiusAuthServer(String radiusAuthServer) {
		this.radiusAuthServer = radiusAuthServer;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupGlobal))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupGlobal o = (ae.galdetor.arena.networkManager.db.model.AcBackupGlobal) obj;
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
