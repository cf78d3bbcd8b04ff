package ae.galdetor.arena.networkManager.db.model;

import java.util.Map;
import java.util.HashMap;
import ae.galdetor.arena.networkManager.db.model.base.BaseMonitoredDevice;

public class MonitoredDevice extends BaseMonitoredDevice {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public MonitoredDevice() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public MonitoredDevice(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** How many instances met each threshold severity at the last poll (not stored). */
	private Map<Threshold.ThresholdSeverity, Integer> instanceSeverityCount = new HashMap<Threshold.ThresholdSeverity, Integer>();

	public Map<Threshold.ThresholdSeverity, Integer> getInstanceSeverityCount() {
		return instanceSeverityCount;
	}

	public void setInstanceSeverityCount(Threshold.ThresholdSeverity severity, int count) {
		instanceSeverityCount.put(severity, count);
	}

	/** The availability (percent) as computed for a view. */
	public void setAvailability(Number availability) {
		setAvailability(availability == null ? null : availability.toString());
	}

	/**
	 * The device seen as the given class: its IP for String, else null.
	 */
	public Object getAdapter(Class<?> adapter) {
		return String.class.equals(adapter) ? getIp() : null;
	}

	/**
	 * A copy of this monitored device (same id and values, own set of instances).
	 */
	@Override
	public MonitoredDevice clone() {
		MonitoredDevice copy = new MonitoredDevice(getId());
		copy.setIp(getIp());
		copy.setName(getName());
		copy.setMacaddress(getMacaddress());
		copy.setCreationTime(getCreationTime());
		copy.setDeviceLinkId(getDeviceLinkId());
		copy.setActiveMonitor(getActiveMonitor());
		copy.setOperationalStatus(getOperationalStatus());
		copy.setAdapter(getAdapter());
		copy.setAvailability(getAvailability());
		if (getMonitoredInstances() != null) {
			copy.setMonitoredInstances(new java.util.HashSet<MonitoredIntance>(getMonitoredInstances()));
		}
		return copy;
	}

}
