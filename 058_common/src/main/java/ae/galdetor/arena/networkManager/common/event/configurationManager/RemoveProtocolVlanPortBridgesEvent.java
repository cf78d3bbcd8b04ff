package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolBasedVlan;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Collection;

public class RemoveProtocolVlanPortBridgesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Collection<ProtocolBasedVlan> bridges;
	private String ipAddress;

	public Collection<ProtocolBasedVlan> getBridges() {
		return bridges;
	}

	public void setBridges(Collection<ProtocolBasedVlan> bridges) {
		this.bridges = bridges;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
