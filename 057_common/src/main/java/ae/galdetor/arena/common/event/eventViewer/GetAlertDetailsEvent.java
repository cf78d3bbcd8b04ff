package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

/**
 * Asks for one alert with its details.
 */
public class GetAlertDetailsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long eventId;
	private ArenaAlert alert;

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public ArenaAlert getAlert() {
		return alert;
	}

	public void setAlert(ArenaAlert alert) {
		this.alert = alert;
	}

}
