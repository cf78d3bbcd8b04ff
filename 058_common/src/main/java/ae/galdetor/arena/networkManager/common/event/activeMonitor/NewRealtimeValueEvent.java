package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;

import java.util.List;

/**
 * Sent to the clients with each value a realtime monitor polled.
 */
public class NewRealtimeValueEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private List<String> properties;
	private ActiveMonitorValue value;

	public NewRealtimeValueEvent() {
	}

	public NewRealtimeValueEvent(String ipAddress, List<String> properties) {
		this.ipAddress = ipAddress;
		this.properties = properties;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public List<String> getProperties() {
		return properties;
	}

	public void setProperties(List<String> properties) {
		this.properties = properties;
	}

	public ActiveMonitorValue getValue() {
		return value;
	}

	public void setValue(ActiveMonitorValue value) {
		this.value = value;
	}
}
