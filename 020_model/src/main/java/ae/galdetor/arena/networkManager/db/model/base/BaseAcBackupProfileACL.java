package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_PROFILE_ACL table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_PROFILE_ACL"
 */
public abstract class BaseAcBackupProfileACL implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupProfileACL";
	public static String PROP_ID = "id";
	public static String PROP_PROFILE = "profile";
	public static String PROP_PROTOCOL = "protocol";
	public static String PROP_DEST_I_P = "destIP";
	public static String PROP_DEST_MASK = "destMask";
	public static String PROP_SOURCE_I_P = "sourceIP";
	public static String PROP_SOURCE_MASK = "sourceMask";
	public static String PROP_DEST_PORT = "destPort";
	public static String PROP_SOURCE_PORT = "sourcePort";

	// constructors
	public BaseAcBackupProfileACL() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupProfileACL(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.AcBackupProfile profile;
	private Integer protocol;
	private String destIP;
	private String destMask;
	private String sourceIP;
	private String sourceMask;
	private Integer destPort;
	private Integer sourcePort;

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

	public ae.galdetor.arena.networkManager.db.model.AcBackupProfile getProfile() {
		return profile;
	}

	public void setProfile(ae.galdetor.arena.networkManager.db.model.AcBackupProfile profile) {
		this.profile = profile;
	}

	public Integer getProtocol() {
		return protocol;
	}

	public void setProtocol(Integer protocol) {
		this.protocol = protocol;
	}

	public String getDestIP() {
		return destIP;
	}

	public void setDestIP(String destIP) {
		this.destIP = destIP;
	}

	public String getDestMask() {
		return destMask;
	}

	public void setDestMask(String destMask) {
		this.destMask = destMask;
	}

	public String getSourceIP() {
		return sourceIP;
	}

	public void setSourceIP(String sourceIP) {
		this.sourceIP = sourceIP;
	}

	public String getSourceMask() {
		return sourceMask;
	}

	public void setSourceMask(String sourceMask) {
		this.sourceMask = sourceMask;
	}

	public Integer getDestPort() {
		return destPort;
	}

	public void setDestPort(Integer destPort) {
		this.destPort = destPort;
	}

	public Integer getSourcePort() {
		return sourcePort;
	}

	public void setSourcePort(Integer sourcePort) {
		this.sourcePort = sourcePort;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL o = (ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL) obj;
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
