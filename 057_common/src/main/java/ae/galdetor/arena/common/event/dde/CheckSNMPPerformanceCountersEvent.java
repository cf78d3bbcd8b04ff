package ae.galdetor.arena.common.event.dde;

import java.util.Set;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Starts a periodic read of performance counter OIDs of a device (interval in seconds).
 */
public class CheckSNMPPerformanceCountersEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipaddress;
	private Set<String> oids;
	private int interval;
	private int product;

	public CheckSNMPPerformanceCountersEvent() {
	}

	public CheckSNMPPerformanceCountersEvent(String ipaddress, Set<String> oids, int interval, int product) {
		this.ipaddress = ipaddress;
		this.oids = oids;
		this.interval = interval;
		this.product = product;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public Set<String> getOids() {
		return oids;
	}

	public void setOids(Set<String> oids) {
		this.oids = oids;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getProduct() {
		return product;
	}

	public void setProduct(int product) {
		this.product = product;
	}
}
