package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;

/**
 * Asks for the SSH server of a device to be read or switched (option); the answer comes back as the
 * same event with the RESPONSE type.
 */
public class SSHServerStatusEvent extends ArenaAsynchronousTwoDirectionsEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private int option;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}
}
