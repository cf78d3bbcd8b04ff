package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import java.util.List;

/**
 * Tells the clients (and the server's parts) of new alerts.
 */
public class SendEventEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ArenaAlert> alerts;

	public List<ArenaAlert> getAlerts() {
		return alerts;
	}

	public void setAlerts(List<ArenaAlert> alerts) {
		this.alerts = alerts;
	}

}
