package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers the availability of a device (or of the network when no address is given).
 */
public class GetDeviceAvailabilityEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ip;
	private int interval;
	private Number availability;

	public GetDeviceAvailabilityEvent() {
	}

	public GetDeviceAvailabilityEvent(String ip, int interval) {
		this.ip = ip;
		this.interval = interval;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public Number getAvailability() {
		return availability;
	}

	public void setAvailability(Number availability) {
		this.availability = availability;
	}
}
