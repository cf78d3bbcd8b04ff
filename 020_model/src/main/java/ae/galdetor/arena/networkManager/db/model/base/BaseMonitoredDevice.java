package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_MONITORED_DEVICE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_MONITORED_DEVICE"
 */
public abstract class BaseMonitoredDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "MonitoredDevice";
	public static String PROP_ID = "id";
	public static String PROP_MONITORED_INSTANCES = "monitoredInstances";
	public static String PROP_IP = "ip";
	public static String PROP_NAME = "name";
	public static String PROP_MACADDRESS = "macaddress";
	public static String PROP_CREATION_TIME = "creationTime";
	public static String PROP_DEVICE_LINK_ID = "deviceLinkId";
	public static String PROP_ACTIVE_MONITOR = "activeMonitor";
	public static String PROP_OPERATIONAL_STATUS = "operationalStatus";
	public static String PROP_ADAPTER = "adapter";
	public static String PROP_AVAILABILITY = "availability";

	// constructors
	public BaseMonitoredDevice() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseMonitoredDevice(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.MonitoredIntance> monitoredInstances;
	private String ip;
	private String name;
	private String macaddress;
	private Date creationTime;
	private Long deviceLinkId;
	private ae.galdetor.arena.networkManager.db.model.ActiveMonitor activeMonitor;
	private Byte operationalStatus;
	private String adapter;
	private String availability;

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

	public Set<ae.galdetor.arena.networkManager.db.model.MonitoredIntance> getMonitoredInstances() {
		return monitoredInstances;
	}

	public void setMonitoredInstances(Set<ae.galdetor.arena.networkManager.db.model.MonitoredIntance> monitoredInstances) {
		this.monitoredInstances = monitoredInstances;
	}

	public void addTomonitoredInstances(ae.galdetor.arena.networkManager.db.model.MonitoredIntance obj) {
		if (null == getMonitoredInstances())
			setMonitoredInstances(new HashSet<ae.galdetor.arena.networkManager.db.model.MonitoredIntance>());
		getMonitoredInstances().add(obj);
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

	public String getMacaddress() {
		return macaddress;
	}

	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Long getDeviceLinkId() {
		return deviceLinkId;
	}

	public void setDeviceLinkId(Long deviceLinkId) {
		this.deviceLinkId = deviceLinkId;
	}

	public ae.galdetor.arena.networkManager.db.model.ActiveMonitor getActiveMonitor() {
		return activeMonitor;
	}

	public void setActiveMonitor(ae.galdetor.arena.networkManager.db.model.ActiveMonitor activeMonitor) {
		this.activeMonitor = activeMonitor;
	}

	public Byte getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(Byte operationalStatus) {
		this.operationalStatus = operationalStatus;
	}

	public String getAdapter() {
		return adapter;
	}

	public void setAdapter(String adapter) {
		this.adapter = adapter;
	}

	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.MonitoredDevice))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.MonitoredDevice o = (ae.galdetor.arena.networkManager.db.model.MonitoredDevice) obj;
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
