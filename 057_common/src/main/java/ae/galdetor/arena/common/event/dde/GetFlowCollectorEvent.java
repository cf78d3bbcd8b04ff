package ae.galdetor.arena.common.event.dde;

import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the flow collectors a device exports to.
 */
public class GetFlowCollectorEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private List<String> collectors;

	public GetFlowCollectorEvent() {
	}

	public GetFlowCollectorEvent(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public List<String> getCollectors() {
		return collectors;
	}

	public void setCollectors(List<String> collectors) {
		this.collectors = collectors;
	}
}
