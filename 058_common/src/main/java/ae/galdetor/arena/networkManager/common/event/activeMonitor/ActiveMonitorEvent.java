package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.Threshold;

import java.util.Map;
import java.util.Set;

/**
 * A polled value of a monitor on a device, handed to the notification rules of its threshold; the rules set the severity met and the instances that met it.
 */
public class ActiveMonitorEvent extends ArenaEvent {

	private static final long serialVersionUID = 1L;

	private ActiveMonitorModel activeMonitorTypeDetails;
	private MonitoredDevice device;
	private ActiveMonitor monitor;
	private Long notificationId;
	private Set<Integer> instancesToBeChecked;
	private Map resultToBeChecked;
	private Map parameters;
	private Short lastSavedIpStatus;
	private Map<Integer,Short> lastSavedInstanceStatuses;
	private Threshold.ThresholdSeverity thresholdSeverity;
	private Set<Integer> instancesMetThreshold;
	private Map<String,Object> actionParameters;

	public ActiveMonitorEvent() {
	}

	public ActiveMonitorModel getActiveMonitorTypeDetails() {
		return activeMonitorTypeDetails;
	}

	public void setActiveMonitorTypeDetails(ActiveMonitorModel activeMonitorTypeDetails) {
		this.activeMonitorTypeDetails = activeMonitorTypeDetails;
	}

	public MonitoredDevice getDevice() {
		return device;
	}

	public void setDevice(MonitoredDevice device) {
		this.device = device;
	}

	public ActiveMonitor getMonitor() {
		return monitor;
	}

	public void setMonitor(ActiveMonitor monitor) {
		this.monitor = monitor;
	}

	public Long getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(Long notificationId) {
		this.notificationId = notificationId;
	}

	public Set<Integer> getInstancesToBeChecked() {
		return instancesToBeChecked;
	}

	public void setInstancesToBeChecked(Set<Integer> instancesToBeChecked) {
		this.instancesToBeChecked = instancesToBeChecked;
	}

	public Map getResultToBeChecked() {
		return resultToBeChecked;
	}

	public void setResultToBeChecked(Map resultToBeChecked) {
		this.resultToBeChecked = resultToBeChecked;
	}

	public Map getParameters() {
		return parameters;
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	public Short getLastSavedIpStatus() {
		return lastSavedIpStatus;
	}

	public void setLastSavedIpStatus(Short lastSavedIpStatus) {
		this.lastSavedIpStatus = lastSavedIpStatus;
	}

	public Map<Integer,Short> getLastSavedInstanceStatuses() {
		return lastSavedInstanceStatuses;
	}

	public void setLastSavedInstanceStatuses(Map<Integer,Short> lastSavedInstanceStatuses) {
		this.lastSavedInstanceStatuses = lastSavedInstanceStatuses;
	}

	public Threshold.ThresholdSeverity getThresholdSeverity() {
		return thresholdSeverity;
	}

	public void setThresholdSeverity(Threshold.ThresholdSeverity thresholdSeverity) {
		this.thresholdSeverity = thresholdSeverity;
	}

	public Set<Integer> getInstancesMetThreshold() {
		return instancesMetThreshold;
	}

	public void setInstancesMetThreshold(Set<Integer> instancesMetThreshold) {
		this.instancesMetThreshold = instancesMetThreshold;
	}

	public Map<String,Object> getActionParameters() {
		return actionParameters;
	}

	public void setActionParameters(Map<String,Object> actionParameters) {
		this.actionParameters = actionParameters;
	}

	/**
	 * Adds the given parameters to the action parameters (creating them if needed).
	 */
	public void addToActionParameters(Map<String, Object> parameters) {
		if (actionParameters == null) {
			actionParameters = new java.util.HashMap<String, Object>();
		}
		if (parameters != null && parameters != actionParameters) {
			actionParameters.putAll(parameters);
		}
	}
}
