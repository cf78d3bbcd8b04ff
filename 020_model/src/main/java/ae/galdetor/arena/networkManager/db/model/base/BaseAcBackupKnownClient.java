package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_KNOWN_CLIENT table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_KNOWN_CLIENT"
 */
public abstract class BaseAcBackupKnownClient implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupKnownClient";
	public static String PROP_ID = "id";
	public static String PROP_AC = "ac";
	public static String PROP_CLIENT_MAC = "clientMac";
	public static String PROP_ACTION = "action";
	public static String PROP_CLIENT_NAME = "clientName";

	// constructors
	public BaseAcBackupKnownClient() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupKnownClient(Long id) {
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
	private String clientMac;
	private Integer action;
	private String clientName;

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

	public String getClientMac() {
		return clientMac;
	}

	public void setClientMac(String clientMac) {
		this.clientMac = clientMac;
	}

	public Integer getAction() {
		return action;
	}

	public void setAction(Integer action) {
		this.action = action;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupKnownClient))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupKnownClient o = (ae.galdetor.arena.networkManager.db.model.AcBackupKnownClient) obj;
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
