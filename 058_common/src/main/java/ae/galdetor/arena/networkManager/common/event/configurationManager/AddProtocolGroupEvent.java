package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.vlan.ProtocolGroup;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class AddProtocolGroupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private ProtocolGroup protocolGroup;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public ProtocolGroup getProtocolGroup() {
		return protocolGroup;
	}

	public void setProtocolGroup(ProtocolGroup protocolGroup) {
		this.protocolGroup = protocolGroup;
	}
}
