package ae.galdetor.arena.common.event.connection;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

import java.util.List;

/**
 * Tells the clients which addresses may connect to the server at serverIp.
 */
public class ClientAllowedEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> allowedIps;
	private String serverIp;

	public ClientAllowedEvent() {
	}

	public ClientAllowedEvent(List<String> allowedIps, String serverIp) {
		this.allowedIps = allowedIps;
		this.serverIp = serverIp;
	}

	public List<String> getAllowedIps() {
		return allowedIps;
	}

	public void setAllowedIps(List<String> allowedIps) {
		this.allowedIps = allowedIps;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
}
