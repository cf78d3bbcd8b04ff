package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AC table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC"
 */
public abstract class BaseAc implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Ac";
	public static String PROP_ID = "id";
	public static String PROP_RECEIVE_MEGABYTE = "receiveMegabyte";
	public static String PROP_TRANSMIT_MEGABYTE = "transmitMegabyte";
	public static String PROP_AC = "ac";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_MEMORY = "memory";
	public static String PROP_CPU = "cpu";
	public static String PROP_MANAGED_A_P = "managedAP";
	public static String PROP_UNKNOWN_A_P = "unknownAP";
	public static String PROP_ROUGE_A_P = "rougeAP";
	public static String PROP_CLIENT = "client";
	public static String PROP_WLAN_UTILIZATION = "wlanUtilization";
	public static String PROP_CONNECT_FAILED_A_P = "connectFailedAP";
	public static String PROP_RECEIVE = "receive";
	public static String PROP_TRANSMIT = "transmit";
	public static String PROP_LATEST = "latest";

	// constructors
	public BaseAc() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAc(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String receiveMegabyte;
	private String transmitMegabyte;
	private ae.galdetor.arena.networkManager.db.model.Device ac;
	private Date recordTime;
	private Short memory;
	private Short cpu;
	private Short managedAP;
	private Short unknownAP;
	private Short rougeAP;
	private Short client;
	private Short wlanUtilization;
	private Short connectFailedAP;
	private Long receive;
	private Long transmit;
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

	public String getReceiveMegabyte() {
		return receiveMegabyte;
	}

	public void setReceiveMegabyte(String receiveMegabyte) {
		this.receiveMegabyte = receiveMegabyte;
	}

	public String getTransmitMegabyte() {
		return transmitMegabyte;
	}

	public void setTransmitMegabyte(String transmitMegabyte) {
		this.transmitMegabyte = transmitMegabyte;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getAc() {
		return ac;
	}

	public void setAc(ae.galdetor.arena.networkManager.db.model.Device ac) {
		this.ac = ac;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public Short getMemory() {
		return memory;
	}

	public void setMemory(Short memory) {
		this.memory = memory;
	}

	public Short getCpu() {
		return cpu;
	}

	public void setCpu(Short cpu) {
		this.cpu = cpu;
	}

	public Short getManagedAP() {
		return managedAP;
	}

	public void setManagedAP(Short managedAP) {
		this.managedAP = managedAP;
	}

	public Short getUnknownAP() {
		return unknownAP;
	}

	public void setUnknownAP(Short unknownAP) {
		this.unknownAP = unknownAP;
	}

	public Short getRougeAP() {
		return rougeAP;
	}

	public void setRougeAP(Short rougeAP) {
		this.rougeAP = rougeAP;
	}

	public Short getClient() {
		return client;
	}

	public void setClient(Short client) {
		this.client = client;
	}

	public Short getWlanUtilization() {
		return wlanUtilization;
	}

	public void setWlanUtilization(Short wlanUtilization) {
		this.wlanUtilization = wlanUtilization;
	}

	public Short getConnectFailedAP() {
		return connectFailedAP;
	}

	public void setConnectFailedAP(Short connectFailedAP) {
		this.connectFailedAP = connectFailedAP;
	}

	public Long getReceive() {
		return receive;
	}

	public void setReceive(Long receive) {
		this.receive = receive;
	}

	public Long getTransmit() {
		return transmit;
	}

	public void setTransmit(Long transmit) {
		this.transmit = transmit;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Ac))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Ac o = (ae.galdetor.arena.networkManager.db.model.Ac) obj;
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
