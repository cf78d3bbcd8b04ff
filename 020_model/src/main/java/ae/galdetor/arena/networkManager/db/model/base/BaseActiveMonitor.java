package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_ACTIVE_MONITOR table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_ACTIVE_MONITOR"
 */
public abstract class BaseActiveMonitor implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ActiveMonitor";
	public static String PROP_ID = "id";
	public static String PROP_THRESHOLDS = "thresholds";
	public static String PROP_MONITORED_DEVICES = "monitoredDevices";
	public static String PROP_LAST_POLLING_TIME = "lastPollingTime";
	public static String PROP_CREATION_TIME = "creationTime";
	public static String PROP_MONITOR_ADMIN_STATE = "monitorAdminState";
	public static String PROP_AVAILABILITY = "availability";
	public static String PROP_NAME = "name";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_ACTIVE_MONITOR_TYPE = "activeMonitorType";
	public static String PROP_IP_BASED = "ipBased";
	public static String PROP_SYSTEM_MONITOR = "systemMonitor";
	public static String PROP_ACTIVE_MONITOR_SCHEDULER = "activeMonitorScheduler";
	public static String PROP_PRIORITY = "priority";
	public static String PROP_HASPERFEINEDIP = "hasperfeinedip";
	public static String PROP_DATA_SOURCE_TYPE = "dataSourceType";

	// constructors
	public BaseActiveMonitor() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseActiveMonitor(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.Threshold> thresholds;
	private Set<ae.galdetor.arena.networkManager.db.model.MonitoredDevice> monitoredDevices;
	private Date lastPollingTime;
	private Date creationTime;
	private ae.galdetor.arena.networkManager.db.model.MonitorAdminState monitorAdminState;
	private Double availability;
	private String name;
	private String description;
	private ae.galdetor.arena.networkManager.db.model.ActiveMonitorType activeMonitorType;
	private Boolean ipBased;
	private Boolean systemMonitor;
	private ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler activeMonitorScheduler;
	private String priority;
	private String hasperfeinedip;
	private String dataSourceType;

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

	public Set<ae.galdetor.arena.networkManager.db.model.Threshold> getThresholds() {
		return thresholds;
	}

	public void setThresholds(Set<ae.galdetor.arena.networkManager.db.model.Threshold> thresholds) {
		this.thresholds = thresholds;
	}

	public void addTothresholds(ae.galdetor.arena.networkManager.db.model.Threshold obj) {
		if (null == getThresholds())
			setThresholds(new HashSet<ae.galdetor.arena.networkManager.db.model.Threshold>());
		getThresholds().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.MonitoredDevice> getMonitoredDevices() {
		return monitoredDevices;
	}

	public void setMonitoredDevices(Set<ae.galdetor.arena.networkManager.db.model.MonitoredDevice> monitoredDevices) {
		this.monitoredDevices = monitoredDevices;
	}

	public void addTomonitoredDevices(ae.galdetor.arena.networkManager.db.model.MonitoredDevice obj) {
		if (null == getMonitoredDevices())
			setMonitoredDevices(new HashSet<ae.galdetor.arena.networkManager.db.model.MonitoredDevice>());
		getMonitoredDevices().add(obj);
	}

	public Date getLastPollingTime() {
		return lastPollingTime;
	}

	public void setLastPollingTime(Date lastPollingTime) {
		this.lastPollingTime = lastPollingTime;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public ae.galdetor.arena.networkManager.db.model.MonitorAdminState getMonitorAdminState() {
		return monitorAdminState;
	}

	public void setMonitorAdminState(ae.galdetor.arena.networkManager.db.model.MonitorAdminState monitorAdminState) {
		this.monitorAdminState = monitorAdminState;
	}

	public Double getAvailability() {
		return availability;
	}

	public void setAvailability(Double availability) {
		this.availability = availability;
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

	public ae.galdetor.arena.networkManager.db.model.ActiveMonitorType getActiveMonitorType() {
		return activeMonitorType;
	}

	public void setActiveMonitorType(ae.galdetor.arena.networkManager.db.model.ActiveMonitorType activeMonitorType) {
		this.activeMonitorType = activeMonitorType;
	}

	public Boolean getIpBased() {
		return ipBased;
	}

	public void setIpBased(Boolean ipBased) {
		this.ipBased = ipBased;
	}

	public Boolean isIpBased() {
		return ipBased;
	}

	public Boolean getSystemMonitor() {
		return systemMonitor;
	}

	public void setSystemMonitor(Boolean systemMonitor) {
		this.systemMonitor = systemMonitor;
	}

	public Boolean isSystemMonitor() {
		return systemMonitor;
	}

	public ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler getActiveMonitorScheduler() {
		return activeMonitorScheduler;
	}

	public void setActiveMonitorScheduler(ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler activeMonitorScheduler) {
		this.activeMonitorScheduler = activeMonitorScheduler;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getHasperfeinedip() {
		return hasperfeinedip;
	}

	public void setHasperfeinedip(String hasperfeinedip) {
		this.hasperfeinedip = hasperfeinedip;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ActiveMonitor))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ActiveMonitor o = (ae.galdetor.arena.networkManager.db.model.ActiveMonitor) obj;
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
