package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_PROFILE_RATE_LIMIT table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_PROFILE_RATE_LIMIT"
 */
public abstract class BaseAcBackupProfileRateLimit implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupProfileRateLimit";
	public static String PROP_ID = "id";
	public static String PROP_PROFILE = "profile";
	public static String PROP_COMMITTED_RATEST = "committedRatest";
	public static String PROP_DEST_I_P = "destIP";
	public static String PROP_DEST_MASK = "destMask";
	public static String PROP_DEST_MAC = "destMac";
	public static String PROP_DEST_MAC_MASK = "destMacMask";
	public static String PROP_DEST_PORT = "destPort";
	public static String PROP_SOURCE_I_P = "sourceIP";
	public static String PROP_SOURCE_MASK = "sourceMask";
	public static String PROP_SOURCE_MAC = "sourceMac";
	public static String PROP_SOURCE_MAC_MASK = "sourceMacMask";
	public static String PROP_SOURCE_PORT = "sourcePort";
	public static String PROP_PROTOCOL = "protocol";

	// constructors
	public BaseAcBackupProfileRateLimit() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupProfileRateLimit(Long id) {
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
	private Long committedRatest;
	private String destIP;
	private String destMask;
	private String destMac;
	private String destMacMask;
	private Integer destPort;
	private String sourceIP;
	private String sourceMask;
	private String sourceMac;
	private String sourceMacMask;
	private Integer sourcePort;
	private Integer protocol;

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

	public Long getCommittedRatest() {
		return committedRatest;
	}

	public void setCommittedRatest(Long committedRatest) {
		this.committedRatest = committedRatest;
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

	public String getDestMac() {
		return destMac;
	}

	public void setDestMac(String destMac) {
		this.destMac = destMac;
	}

	public String getDestMacMask() {
		return destMacMask;
	}

	public void setDestMacMask(String destMacMask) {
		this.destMacMask = destMacMask;
	}

	public Integer getDestPort() {
		return destPort;
	}

	public void setDestPort(Integer destPort) {
		this.destPort = destPort;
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

	public String getSourceMac() {
		return sourceMac;
	}

	public void setSourceMac(String sourceMac) {
		this.sourceMac = sourceMac;
	}

	public String getSourceMacMask() {
		return sourceMacMask;
	}

	public void setSourceMacMask(String sourceMacMask) {
		this.sourceMacMask = sourceMacMask;
	}

	public Integer getSourcePort() {
		return sourcePort;
	}

	public void setSourcePort(Integer sourcePort) {
		this.sourcePort = sourcePort;
	}

	public Integer getProtocol() {
		return protocol;
	}

	public void setProtocol(Integer protocol) {
		this.protocol = protocol;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit o = (ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit) obj;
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
