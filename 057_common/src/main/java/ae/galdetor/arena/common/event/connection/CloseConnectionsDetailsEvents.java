package ae.galdetor.arena.common.event.connection;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.user.ConnectionDetails;
import java.util.List;

/**
 * Asks the server to close the given client connections (each client gets a CloseClientEvent).
 */
public class CloseConnectionsDetailsEvents extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ConnectionDetails> closingConnections;
	private boolean timeOut;

	public List<ConnectionDetails> getClosingConnections() {
		return closingConnections;
	}

	public void setClosingConnections(List<ConnectionDetails> closingConnections) {
		this.closingConnections = closingConnections;
	}

	public boolean isTimeOut() {
		return timeOut;
	}

	public void setTimeOut(boolean timeOut) {
		this.timeOut = timeOut;
	}
}
