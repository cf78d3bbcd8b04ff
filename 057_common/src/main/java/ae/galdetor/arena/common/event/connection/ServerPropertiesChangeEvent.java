package ae.galdetor.arena.common.event.connection;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * A client changed the server's address; the server rewrites conf/server.properties and restarts when asked.
 */
public class ServerPropertiesChangeEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String serverIP;
	private boolean restartRequired;

	public ServerPropertiesChangeEvent() {
	}

	public ServerPropertiesChangeEvent(String serverIP, boolean restartRequired) {
		this.serverIP = serverIP;
		this.restartRequired = restartRequired;
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public boolean isRestartRequired() {
		return restartRequired;
	}

	public void setRestartRequired(boolean restartRequired) {
		this.restartRequired = restartRequired;
	}

	public boolean getRestartRequired() {
		return restartRequired;
	}
}
