package ae.galdetor.arena.common.event.connection;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.common.user.ConnectionDetails;

/**
 * Tells a client that the server closed its session, and why.
 */
public class CloseClientEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ConnectionDetails connectionDetails;
	private boolean timeOut;
	private String message;

	public CloseClientEvent() {
	}

	public CloseClientEvent(ConnectionDetails connectionDetails) {
		this.connectionDetails = connectionDetails;
	}

	public ConnectionDetails getConnectionDetails() {
		return connectionDetails;
	}

	public void setConnectionDetails(ConnectionDetails connectionDetails) {
		this.connectionDetails = connectionDetails;
	}

	public boolean isTimeOut() {
		return timeOut;
	}

	public void setTimeOut(boolean timeOut) {
		this.timeOut = timeOut;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
