package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_AP table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_AP"
 */
public abstract class BaseAcBackupAp implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupAp";
	public static String PROP_ID = "id";
	public static String PROP_AC = "ac";
	public static String PROP_MAC = "mac";
	public static String PROP_PROFILE_ID = "profileId";
	public static String PROP_LOCATION = "location";
	public static String PROP_MODE = "mode";
	public static String PROP_RADIO1_CHANNEL = "radio1Channel";
	public static String PROP_RADIO2_CHANNEL = "radio2Channel";
	public static String PROP_RADIO1_TX_DBM = "radio1TxDbm";
	public static String PROP_RADIO2_TX_DBM = "radio2TxDbm";

	// constructors
	public BaseAcBackupAp() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupAp(Long id) {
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
	private String mac;
	private Integer profileId;
	private String location;
	private Integer mode;
	private Integer radio1Channel;
	private Integer radio2Channel;
	private Integer radio1TxDbm;
	private Integer radio2TxDbm;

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

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public Integer getProfileId() {
		return profileId;
	}

	public void setProfileId(Integer profileId) {
		this.profileId = profileId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public Integer getRadio1Channel() {
		return radio1Channel;
	}

	public void setRadio1Channel(Integer radio1Channel) {
		this.radio1Channel = radio1Channel;
	}

	public Integer getRadio2Channel() {
		return radio2Channel;
	}

	public void setRadio2Channel(Integer radio2Channel) {
		this.radio2Channel = radio2Channel;
	}

	public Integer getRadio1TxDbm() {
		return radio1TxDbm;
	}

	public void setRadio1TxDbm(Integer radio1TxDbm) {
		this.radio1TxDbm = radio1TxDbm;
	}

	public Integer getRadio2TxDbm() {
		return radio2TxDbm;
	}

	public void setRadio2TxDbm(Integer radio2TxDbm) {
		this.radio2TxDbm = radio2TxDbm;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupAp))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupAp o = (ae.galdetor.arena.networkManager.db.model.AcBackupAp) obj;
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
