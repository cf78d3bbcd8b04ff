package ae.galdetor.arena.configurationManager.event.vlan.es4626;

import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import java.util.Collection;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class GetVlanPortModeConfEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Collection<ISnmpInterface> ports;

	private String ipAddress;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Collection<ISnmpInterface> getPorts() {
		return ports;
	}

	public void setPorts(Collection<ISnmpInterface> ports) {
		this.ports = ports;
	}
}
