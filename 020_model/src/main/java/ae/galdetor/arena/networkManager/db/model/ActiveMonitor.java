package ae.galdetor.arena.networkManager.db.model;

import java.util.Map;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.db.model.base.BaseActiveMonitor;

public class ActiveMonitor extends BaseActiveMonitor {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ActiveMonitor() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ActiveMonitor(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * The light definition of a monitor (ActiveMonitorDAO.getLWMonitorDefinition).
	 */
	public ActiveMonitor(Long id, String name, String description, String hasperfeinedip, String priority,
			Boolean ipBased, java.util.Date lastPollingTime, java.util.Date creationTime, Boolean systemMonitor,
			ActiveMonitorType activeMonitorType, ActiveMonitorScheduler activeMonitorScheduler,
			MonitorAdminState monitorAdminState) {
		super(id);
		setName(name);
		setDescription(description);
		setHasperfeinedip(hasperfeinedip);
		setPriority(priority);
		setIpBased(ipBased);
		setLastPollingTime(lastPollingTime);
		setCreationTime(creationTime);
		setSystemMonitor(systemMonitor);
		setActiveMonitorType(activeMonitorType);
		setActiveMonitorScheduler(activeMonitorScheduler);
		setMonitorAdminState(monitorAdminState);
	}

	/**
	 * A monitor as listed with its type and admin state (ActiveMonitorDAO).
	 */
	public ActiveMonitor(String name, Long id, java.util.Date creationTime, java.util.Date lastPollingTime,
			Boolean ipBased, ActiveMonitorType activeMonitorType, MonitorAdminState monitorAdminState,
			String description) {
		super(id);
		setName(name);
		setCreationTime(creationTime);
		setLastPollingTime(lastPollingTime);
		setIpBased(ipBased);
		setActiveMonitorType(activeMonitorType);
		setMonitorAdminState(monitorAdminState);
		setDescription(description);
	}

	/**
	 * A monitor as assigned to a device or an interface, with its type's plug-in id, name and id.
	 */
	public ActiveMonitor(String name, Long id, java.util.Date creationTime, java.util.Date lastPollingTime,
			Boolean ipBased, String description, String typePluginId, String typeName, Long typeId) {
		super(id);
		setName(name);
		setCreationTime(creationTime);
		setLastPollingTime(lastPollingTime);
		setIpBased(ipBased);
		setDescription(description);
		ActiveMonitorType type = new ActiveMonitorType(typeId);
		type.setStrpluginid(typePluginId);
		type.setName(typeName);
		setActiveMonitorType(type);
	}

	/**
	 * As above, with the one monitored device of the row (its id and name).
	 */
	public ActiveMonitor(String name, Long id, java.util.Date creationTime, java.util.Date lastPollingTime,
			Boolean ipBased, String description, String typePluginId, String typeName, Long typeId,
			Long monitoredDeviceId, String monitoredDeviceName) {
		this(name, id, creationTime, lastPollingTime, ipBased, description, typePluginId, typeName, typeId);
		MonitoredDevice device = new MonitoredDevice(monitoredDeviceId);
		device.setName(monitoredDeviceName);
		device.setActiveMonitor(this);
		setMonitoredDevices(new java.util.HashSet<MonitoredDevice>(java.util.Collections.singleton(device)));
	}

	/**
	 * The admin state of a monitor, stored as its code in MonitorAdminState.stateCode.
	 */
	public enum Status {
		Stopped((byte) 0), Running((byte) 1);

		private final byte statusCode;

		private Status(byte statusCode) {
			this.statusCode = statusCode;
		}

		public byte getStatusCode() {
			return statusCode;
		}

		/** The status of the given code; null for an unknown code. */
		public static Status valueOf(byte statusCode) {
			for (Status status : values()) {
				if (status.statusCode == statusCode) {
					return status;
				}
			}
			return null;
		}
	}

	/** Percent of the monitor's devices at each severity, computed for views (not stored). */
	private Map<Threshold.ThresholdSeverity, Number> operationalStatusPerc;
	/** Number of the monitor's devices at each severity, computed for views (not stored). */
	private Map<Threshold.ThresholdSeverity, Number> countDevOperationalStatus;
	private int devicesCount;

	public Map<Threshold.ThresholdSeverity, Number> getOperationalStatusPerc() {
		return operationalStatusPerc;
	}

	public void setOperationalStatusPerc(Map<Threshold.ThresholdSeverity, Number> operationalStatusPerc) {
		this.operationalStatusPerc = operationalStatusPerc;
	}

	public Map<Threshold.ThresholdSeverity, Number> getCountDevOperationalStatus() {
		return countDevOperationalStatus;
	}

	public int getDevicesCount() {
		return devicesCount;
	}

	public void setCountDevOperationalStatus(Map<Threshold.ThresholdSeverity, Number> countDevOperationalStatus, int devicesCount) {
		this.countDevOperationalStatus = countDevOperationalStatus;
		this.devicesCount = devicesCount;
	}

	/** Stores the data source type by its name. */
	public void setDataSourceType(EDsType type) {
		setDataSourceType(type == null ? null : type.name());
	}

}
