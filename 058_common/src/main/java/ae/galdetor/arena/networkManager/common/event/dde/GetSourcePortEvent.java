package ae.galdetor.arena.networkManager.common.event.dde;

import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the interface of a device that leads to the server (its source port).
 */
public class GetSourcePortEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private ISnmpInterface sourcePort;

	public GetSourcePortEvent() {
	}

	public GetSourcePortEvent(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public ISnmpInterface getSourcePort() {
		return sourcePort;
	}

	public void setSourcePort(ISnmpInterface sourcePort) {
		this.sourcePort = sourcePort;
	}
}
