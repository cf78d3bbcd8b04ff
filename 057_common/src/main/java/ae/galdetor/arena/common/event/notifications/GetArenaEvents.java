package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.scheduler.ArenaEventDetails;
import java.util.List;

/**
 * Asks for the server events a notification rule can name.
 */
public class GetArenaEvents extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ArenaEventDetails> events;

	public List<ArenaEventDetails> getEvents() {
		return events;
	}

	public void setEvents(List<ArenaEventDetails> events) {
		this.events = events;
	}

}
