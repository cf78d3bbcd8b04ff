package ae.galdetor.arena.configurationManager.event.vlan.es4626;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

public class ConfVlanPortModeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private ISnmpInterface port;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public ISnmpInterface getPort() {
		return port;
	}

	public void setPort(ISnmpInterface port) {
		this.port = port;
	}
}
