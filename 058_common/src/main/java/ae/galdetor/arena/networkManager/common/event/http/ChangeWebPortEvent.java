package ae.galdetor.arena.networkManager.common.event.http;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Moves the northbound web server to another port.
 */
public class ChangeWebPortEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Integer port;

	public ChangeWebPortEvent(Integer port) {
		this.port = port;
	}

	public Integer getPort() {
		return port;
	}
}
