package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

/**
 * Starts polling the given RMON properties of a device every interval (seconds); the values come back as NewRealtimeValueEvent.
 */
public class RunRealTimeMonitorEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private List<String> properties;
	private long interval;

	public RunRealTimeMonitorEvent() {
	}

	public RunRealTimeMonitorEvent(Device device, List<String> properties, long interval) {
		this.device = device;
		this.properties = properties;
		this.interval = interval;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public List<String> getProperties() {
		return properties;
	}

	public void setProperties(List<String> properties) {
		this.properties = properties;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}
}
