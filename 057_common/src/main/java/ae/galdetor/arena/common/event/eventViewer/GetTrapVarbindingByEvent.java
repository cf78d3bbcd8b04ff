package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

/**
 * Asks for one trap with its varbindings.
 */
public class GetTrapVarbindingByEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long eventId;
	private ArenaAlert trap;

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public ArenaAlert getTrap() {
		return trap;
	}

	public void setTrap(ArenaAlert trap) {
		this.trap = trap;
	}

}
