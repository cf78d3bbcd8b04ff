package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AP_RESOURCE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AP_RESOURCE"
 */
public abstract class BaseApResource implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ApResource";
	public static String PROP_ID = "id";
	public static String PROP_LAST_WLAN_RECEIVE_BYTES = "lastWlanReceiveBytes";
	public static String PROP_LAST_WLAN_TRANSMIT_BYTES = "lastWlanTransmitBytes";
	public static String PROP_AP = "ap";
	public static String PROP_IF1_T_X_USAGE_RATIO = "if1TXUsageRatio";
	public static String PROP_IF1_R_X_USAGE_RATIO = "if1RXUsageRatio";
	public static String PROP_IF2_T_X_USAGE_RATIO = "if2TXUsageRatio";
	public static String PROP_IF2_R_X_USAGE_RATIO = "if2RXUsageRatio";
	public static String PROP_WLAN_RECEIVE_BYTES = "wlanReceiveBytes";
	public static String PROP_WLAN_TRANSMIT_BYTES = "wlanTransmitBytes";
	public static String PROP_RECEIVE_BYTES = "receiveBytes";
	public static String PROP_LAST_RECEIVE_BYTES = "lastReceiveBytes";
	public static String PROP_TRANSMIT_BYTES = "transmitBytes";
	public static String PROP_LAST_TRANSMIT_BYTES = "lastTransmitBytes";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_CPU = "cpu";
	public static String PROP_MEMORY = "memory";
	public static String PROP_IF1_CHANNEL = "if1Channel";
	public static String PROP_IF1_POWER = "if1Power";
	public static String PROP_IF1_USER = "if1User";
	public static String PROP_IF1_UTIL = "if1Util";
	public static String PROP_IF2_CHANNEL = "if2Channel";
	public static String PROP_IF2_POWER = "if2Power";
	public static String PROP_IF2_USER = "if2User";
	public static String PROP_IF2_UTIL = "if2Util";
	public static String PROP_LATEST = "latest";

	// constructors
	public BaseApResource() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseApResource(Long id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseApResource(Long id, Date recordTime) {
		this.setId(id);
		this.setRecordTime(recordTime);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Long lastWlanReceiveBytes;
	private Long lastWlanTransmitBytes;
	private ae.galdetor.arena.networkManager.db.model.Device ap;
	private String if1TXUsageRatio;
	private String if1RXUsageRatio;
	private String if2TXUsageRatio;
	private String if2RXUsageRatio;
	private Long wlanReceiveBytes;
	private Long wlanTransmitBytes;
	private Long receiveBytes;
	private Long lastReceiveBytes;
	private Long transmitBytes;
	private Long lastTransmitBytes;
	private Date recordTime;
	private Short cpu;
	private Short memory;
	private Short if1Channel;
	private Short if1Power;
	private Short if1User;
	private Short if1Util;
	private Short if2Channel;
	private Short if2Power;
	private Short if2User;
	private Short if2Util;
	// a new record is the latest; the DAOs' updateTag clears the flag of the older ones
	private Boolean latest = Boolean.TRUE;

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

	public Long getLastWlanReceiveBytes() {
		return lastWlanReceiveBytes;
	}

	public void setLastWlanReceiveBytes(Long lastWlanReceiveBytes) {
		this.lastWlanReceiveBytes = lastWlanReceiveBytes;
	}

	public Long getLastWlanTransmitBytes() {
		return lastWlanTransmitBytes;
	}

	public void setLastWlanTransmitBytes(Long lastWlanTransmitBytes) {
		this.lastWlanTransmitBytes = lastWlanTransmitBytes;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getAp() {
		return ap;
	}

	public void setAp(ae.galdetor.arena.networkManager.db.model.Device ap) {
		this.ap = ap;
	}

	public String getIf1TXUsageRatio() {
		return if1TXUsageRatio;
	}

	public void setIf1TXUsageRatio(String if1TXUsageRatio) {
		this.if1TXUsageRatio = if1TXUsageRatio;
	}

	public String getIf1RXUsageRatio() {
		return if1RXUsageRatio;
	}

	public void setIf1RXUsageRatio(String if1RXUsageRatio) {
		this.if1RXUsageRatio = if1RXUsageRatio;
	}

	public String getIf2TXUsageRatio() {
		return if2TXUsageRatio;
	}

	public void setIf2TXUsageRatio(String if2TXUsageRatio) {
		this.if2TXUsageRatio = if2TXUsageRatio;
	}

	public String getIf2RXUsageRatio() {
		return if2RXUsageRatio;
	}

	public void setIf2RXUsageRatio(String if2RXUsageRatio) {
		this.if2RXUsageRatio = if2RXUsageRatio;
	}

	public Long getWlanReceiveBytes() {
		return wlanReceiveBytes;
	}

	public void setWlanReceiveBytes(Long wlanReceiveBytes) {
		this.wlanReceiveBytes = wlanReceiveBytes;
	}

	public Long getWlanTransmitBytes() {
		return wlanTransmitBytes;
	}

	public void setWlanTransmitBytes(Long wlanTransmitBytes) {
		this.wlanTransmitBytes = wlanTransmitBytes;
	}

	public Long getReceiveBytes() {
		return receiveBytes;
	}

	public void setReceiveBytes(Long receiveBytes) {
		this.receiveBytes = receiveBytes;
	}

	public Long getLastReceiveBytes() {
		return lastReceiveBytes;
	}

	public void setLastReceiveBytes(Long lastReceiveBytes) {
		this.lastReceiveBytes = lastReceiveBytes;
	}

	public Long getTransmitBytes() {
		return transmitBytes;
	}

	public void setTransmitBytes(Long transmitBytes) {
		this.transmitBytes = transmitBytes;
	}

	public Long getLastTransmitBytes() {
		return lastTransmitBytes;
	}

	public void setLastTransmitBytes(Long lastTransmitBytes) {
		this.lastTransmitBytes = lastTransmitBytes;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public Short getCpu() {
		return cpu;
	}

	public void setCpu(Short cpu) {
		this.cpu = cpu;
	}

	public Short getMemory() {
		return memory;
	}

	public void setMemory(Short memory) {
		this.memory = memory;
	}

	public Short getIf1Channel() {
		return if1Channel;
	}

	public void setIf1Channel(Short if1Channel) {
		this.if1Channel = if1Channel;
	}

	public Short getIf1Power() {
		return if1Power;
	}

	public void setIf1Power(Short if1Power) {
		this.if1Power = if1Power;
	}

	public Short getIf1User() {
		return if1User;
	}

	public void setIf1User(Short if1User) {
		this.if1User = if1User;
	}

	public Short getIf1Util() {
		return if1Util;
	}

	public void setIf1Util(Short if1Util) {
		this.if1Util = if1Util;
	}

	public Short getIf2Channel() {
		return if2Channel;
	}

	public void setIf2Channel(Short if2Channel) {
		this.if2Channel = if2Channel;
	}

	public Short getIf2Power() {
		return if2Power;
	}

	public void setIf2Power(Short if2Power) {
		this.if2Power = if2Power;
	}

	public Short getIf2User() {
		return if2User;
	}

	public void setIf2User(Short if2User) {
		this.if2User = if2User;
	}

	public Short getIf2Util() {
		return if2Util;
	}

	public void setIf2Util(Short if2Util) {
		this.if2Util = if2Util;
	}

	public Boolean getLatest() {
		return latest;
	}

	public void setLatest(Boolean latest) {
		this.latest = latest;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ApResource))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ApResource o = (ae.galdetor.arena.networkManager.db.model.ApResource) obj;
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
