package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AP_PERFORMANCE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AP_PERFORMANCE"
 */
public abstract class BaseApPerformance implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ApPerformance";
	public static String PROP_ID = "id";
	public static String PROP_AP = "ap";
	public static String PROP_WLAN_RECEIVE_BYTES = "wlanReceiveBytes";
	public static String PROP_LAST_WLAN_RECEIVE_BYTES = "lastWlanReceiveBytes";
	public static String PROP_WLAN_TRANSMIT_BYTES = "wlanTransmitBytes";
	public static String PROP_LAST_WLAN_TRANSMIT_BYTES = "lastWlanTransmitBytes";
	public static String PROP_RECEIVE_BYTES = "receiveBytes";
	public static String PROP_LAST_RECEIVE_BYTES = "lastReceiveBytes";
	public static String PROP_TRANSMIT_BYTES = "transmitBytes";
	public static String PROP_LAST_TRANSMIT_BYTES = "lastTransmitBytes";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_CPU = "cpu";
	public static String PROP_MEMORY = "memory";

	// constructors
	public BaseApPerformance() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseApPerformance(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device ap;
	private Long wlanReceiveBytes;
	private Long lastWlanReceiveBytes;
	private Long wlanTransmitBytes;
	private Long lastWlanTransmitBytes;
	private Long receiveBytes;
	private Long lastReceiveBytes;
	private Long transmitBytes;
	private Long lastTransmitBytes;
	private Date recordTime;
	private Short cpu;
	private Short memory;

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

	public ae.galdetor.arena.networkManager.db.model.Device getAp() {
		return ap;
	}

	public void setAp(ae.galdetor.arena.networkManager.db.model.Device ap) {
		this.ap = ap;
	}

	public Long getWlanReceiveBytes() {
		return wlanReceiveBytes;
	}

	public void setWlanReceiveBytes(Long wlanReceiveBytes) {
		this.wlanReceiveBytes = wlanReceiveBytes;
	}

	public Long getLastWlanReceiveBytes() {
		return lastWlanReceiveBytes;
	}

	public void setLastWlanReceiveBytes(Long lastWlanReceiveBytes) {
		this.lastWlanReceiveBytes = lastWlanReceiveBytes;
	}

	public Long getWlanTransmitBytes() {
		return wlanTransmitBytes;
	}

	public void setWlanTransmitBytes(Long wlanTransmitBytes) {
		this.wlanTransmitBytes = wlanTransmitBytes;
	}

	public Long getLastWlanTransmitBytes() {
		return lastWlanTransmitBytes;
	}

	public void setLastWlanTransmitBytes(Long lastWlanTransmitBytes) {
		this.lastWlanTransmitBytes = lastWlanTransmitBytes;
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

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ApPerformance))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ApPerformance o = (ae.galdetor.arena.networkManager.db.model.ApPerformance) obj;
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
