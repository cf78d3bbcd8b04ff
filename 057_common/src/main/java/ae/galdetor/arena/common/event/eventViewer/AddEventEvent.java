package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.Event;

/**
 * Adds an entry to the server's event log.
 */
public class AddEventEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Event event;

	public AddEventEvent() {
	}

	public AddEventEvent(Event event) {
		this.event = event;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

}
