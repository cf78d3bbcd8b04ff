package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.networkManager.common.discovery.SnmpSettings;
import java.util.ArrayList;
import java.util.List;
import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Starts the discovery of the given addresses with the given SNMP settings.
 */
public class ManualDiscoveryEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ArrayList<String> ipList;
	private SnmpSettings snmpSettings;

	public ManualDiscoveryEvent() {
	}

	public ArrayList<String> getIpList() {
		return ipList;
	}

	public void setIpList(ArrayList<String> ipList) {
		this.ipList = ipList;
	}

	public SnmpSettings getSnmpSettings() {
		return snmpSettings;
	}

	public void setSnmpSettings(SnmpSettings snmpSettings) {
		this.snmpSettings = snmpSettings;
	}

	/** The addresses to discover (the IP list). */
	public List<String> getIpAddresses() {
		return ipList;
	}

	private int depth;

	/** How many hops from the given devices the discovery follows (0: only them). */
	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}
}
