package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;

import java.util.List;

/**
 * Answers the monitors assigned to a device, or to one of its interfaces at interface level.
 */
public class GetAllMonitorsAssignedEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Integer ifIndex;
	private int interval;
	private EActiveMonitorDataLevel fetchDataLevel;
	private List<MonitoredDevice> assignedMonitors;

	public GetAllMonitorsAssignedEvent() {
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Integer getIfIndex() {
		return ifIndex;
	}

	public void setIfIndex(Integer ifIndex) {
		this.ifIndex = ifIndex;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public EActiveMonitorDataLevel getFetchDataLevel() {
		return fetchDataLevel;
	}

	public void setFetchDataLevel(EActiveMonitorDataLevel fetchDataLevel) {
		this.fetchDataLevel = fetchDataLevel;
	}

	public List<MonitoredDevice> getAssignedMonitors() {
		return assignedMonitors;
	}

	public void setAssignedMonitors(List<MonitoredDevice> assignedMonitors) {
		this.assignedMonitors = assignedMonitors;
	}
}
