package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_MONITORED_INTANCE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_MONITORED_INTANCE"
 */
public abstract class BaseMonitoredIntance implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "MonitoredIntance";
	public static String PROP_ID = "id";
	public static String PROP_MONITORED_DEVICE = "monitoredDevice";
	public static String PROP_TECHNAME = "techname";
	public static String PROP_INSTANCE_ID = "instanceId";
	public static String PROP_NAME = "name";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_SNMP_IFF_ID = "snmpIffId";
	public static String PROP_MONITOR_ID = "monitorId";
	public static String PROP_OPERATIONAL_STATUS = "operationalStatus";
	public static String PROP_DEVICE_I_P = "deviceIP";

	// constructors
	public BaseMonitoredIntance() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseMonitoredIntance(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.MonitoredDevice monitoredDevice;
	private String techname;
	private Integer instanceId;
	private String name;
	private String description;
	private Long snmpIffId;
	private Long monitorId;
	private Byte operationalStatus;
	private String deviceIP;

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

	public ae.galdetor.arena.networkManager.db.model.MonitoredDevice getMonitoredDevice() {
		return monitoredDevice;
	}

	public void setMonitoredDevice(ae.galdetor.arena.networkManager.db.model.MonitoredDevice monitoredDevice) {
		this.monitoredDevice = monitoredDevice;
	}

	public String getTechname() {
		return techname;
	}

	public void setTechname(String techname) {
		this.techname = techname;
	}

	public Integer getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Integer instanceId) {
		this.instanceId = instanceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getSnmpIffId() {
		return snmpIffId;
	}

	public void setSnmpIffId(Long snmpIffId) {
		this.snmpIffId = snmpIffId;
	}

	public Long getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(Long monitorId) {
		this.monitorId = monitorId;
	}

	public Byte getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(Byte operationalStatus) {
		this.operationalStatus = operationalStatus;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.MonitoredIntance))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.MonitoredIntance o = (ae.galdetor.arena.networkManager.db.model.MonitoredIntance) obj;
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
