package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AC_RF_SCAN table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_RF_SCAN"
 */
public abstract class BaseAcRfScan implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcRfScan";
	public static String PROP_ID = "id";
	public static String PROP_AC = "ac";
	public static String PROP_SSID = "ssid";
	public static String PROP_DISCOVERED_AGE = "discoveredAge";
	public static String PROP_STATUS = "status";
	public static String PROP_PHYSICAL_MODE = "physicalMode";
	public static String PROP_SECURITY_MODE = "securityMode";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_CHANNEL = "channel";
	public static String PROP_AD_HOC = "adHoc";
	public static String PROP_BSSID = "bssid";
	public static String PROP_HIGHEST_RATE = "highestRate";

	// constructors
	public BaseAcRfScan() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcRfScan(Long id) {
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
	private String ssid;
	private Long discoveredAge;
	private String status;
	private String physicalMode;
	private String securityMode;
	private Date recordTime;
	private Short channel;
	private Boolean adHoc;
	private String bssid;
	private String highestRate;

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

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public Long getDiscoveredAge() {
		return discoveredAge;
	}

	public void setDiscoveredAge(Long discoveredAge) {
		this.discoveredAge = discoveredAge;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPhysicalMode() {
		return physicalMode;
	}

	public void setPhysicalMode(String physicalMode) {
		this.physicalMode = physicalMode;
	}

	public String getSecurityMode() {
		return securityMode;
	}

	public void setSecurityMode(String securityMode) {
		this.securityMode = securityMode;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public Short getChannel() {
		return channel;
	}

	public void setChannel(Short channel) {
		this.channel = channel;
	}

	public Boolean getAdHoc() {
		return adHoc;
	}

	public void setAdHoc(Boolean adHoc) {
		this.adHoc = adHoc;
	}

	public Boolean isAdHoc() {
		return adHoc;
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public String getHighestRate() {
		return highestRate;
	}

	public void setHighestRate(String highestRate) {
		this.highestRate = highestRate;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcRfScan))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcRfScan o = (ae.galdetor.arena.networkManager.db.model.AcRfScan) obj;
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
