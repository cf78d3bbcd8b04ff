package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The share of devices that answer, in percent.
 */
public class GetNetworkAvailabilityEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Double networkAvailability;

	public Double getNetworkAvailability() {
		return networkAvailability;
	}

	public void setNetworkAvailability(Double networkAvailability) {
		this.networkAvailability = networkAvailability;
	}
}
