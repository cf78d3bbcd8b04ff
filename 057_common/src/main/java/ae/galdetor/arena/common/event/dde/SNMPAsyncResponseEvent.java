package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.dde.SnmpResult;
import java.util.List;
import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Answer of the asynchronous SNMP monitor for one device: type is "ac", "ap", "client" or "rf";
 * results holds the values read (none after a failure).
 */
public class SNMPAsyncResponseEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String type;
	private List<SnmpResult> results;

	public SNMPAsyncResponseEvent() {
	}

	public SNMPAsyncResponseEvent(String ipAddress, String type) {
		this.ipAddress = ipAddress;
		this.type = type;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<SnmpResult> getResults() {
		return results;
	}

	public void setResults(List<SnmpResult> results) {
		this.results = results;
	}
}
