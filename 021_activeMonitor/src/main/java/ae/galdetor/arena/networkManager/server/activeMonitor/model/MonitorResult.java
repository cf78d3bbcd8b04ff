package ae.galdetor.arena.networkManager.server.activeMonitor.model;

import ae.galdetor.arena.common.dde.SnmpResult;

import java.util.List;

/**
 * The answer of one asynchronous SNMP query of an access controller: the device's address and
 * the values read.
 */
public class MonitorResult {

	private String ipAddress;
	private List<SnmpResult> results;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public List<SnmpResult> getResults() {
		return results;
	}

	public void setResults(List<SnmpResult> results) {
		this.results = results;
	}
}
