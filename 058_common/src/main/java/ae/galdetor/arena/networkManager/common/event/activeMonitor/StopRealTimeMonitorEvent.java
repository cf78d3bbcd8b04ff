package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Stops the realtime monitor of a device.
 */
public class StopRealTimeMonitorEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String monitorExId;

	public StopRealTimeMonitorEvent() {
	}

	public StopRealTimeMonitorEvent(String ipAddress, String monitorExId) {
		this.ipAddress = ipAddress;
		this.monitorExId = monitorExId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMonitorExId() {
		return monitorExId;
	}

	public void setMonitorExId(String monitorExId) {
		this.monitorExId = monitorExId;
	}
}
