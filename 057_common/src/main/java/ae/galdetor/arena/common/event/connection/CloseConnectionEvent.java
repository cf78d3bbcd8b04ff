package ae.galdetor.arena.common.event.connection;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.common.user.ConnectionDetails;

/**
 * Sent by a client that disconnects.
 */
public class CloseConnectionEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ConnectionDetails connectionDetails;

	public CloseConnectionEvent() {
	}

	public CloseConnectionEvent(ConnectionDetails connectionDetails) {
		this.connectionDetails = connectionDetails;
	}

	public ConnectionDetails getConnectionDetails() {
		return connectionDetails;
	}

	public void setConnectionDetails(ConnectionDetails connectionDetails) {
		this.connectionDetails = connectionDetails;
	}
}
