package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_RADIUS table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_RADIUS"
 */
public abstract class BaseAcBackupRadius implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupRadius";
	public static String PROP_ID = "id";
	public static String PROP_PRIMARY_MODE = "primaryMode";
	public static String PROP_CONTROLLER = "controller";
	public static String PROP_IP = "ip";
	public static String PROP_NAME = "name";
	public static String PROP_PORT = "port";
	public static String PROP_SECRET = "secret";

	// constructors
	public BaseAcBackupRadius() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupRadius(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Integer serverId;
	private Integer ipType;
	private Boolean primaryMode;
	private ae.galdetor.arena.networkManager.db.model.Device controller;
	private String ip;
	private String name;
	private Integer port;
	private String secret;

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

	public Boolean getPrimaryMode() {
		return primaryMode;
	}

	public void setPrimaryMode(Boolean primaryMode) {
		this.primaryMode = primaryMode;
	}

	public Boolean isPrimaryMode() {
		return primaryMode;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getController() {
		return controller;
	}

	public void setController(ae.galdetor.arena.networkManager.db.model.Device controller) {
		this.controller = controller;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupRadius))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupRadius o = (ae.galdetor.arena.networkManager.db.model.AcBackupRadius) obj;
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

	public Integer getIpType() {
		return ipType;
	}

	public void setIpType(Integer ipType) {
		this.ipType = ipType;
	}

	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}
}
