package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.dde.InterfaceDetails;
import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the operational status of interfaces (by ifIndex) of a device.
 */
public class GetInterfaceDetailsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private List<String> ifIndex;
	private List<InterfaceDetails> details;

	public GetInterfaceDetailsEvent() {
	}

	public GetInterfaceDetailsEvent(String ipAddress, List<String> ifIndex) {
		this.ipAddress = ipAddress;
		this.ifIndex = ifIndex;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public List<String> getIfIndex() {
		return ifIndex;
	}

	public void setIfIndex(List<String> ifIndex) {
		this.ifIndex = ifIndex;
	}

	public List<InterfaceDetails> getDetails() {
		return details;
	}

	public void setDetails(List<InterfaceDetails> details) {
		this.details = details;
	}
}
