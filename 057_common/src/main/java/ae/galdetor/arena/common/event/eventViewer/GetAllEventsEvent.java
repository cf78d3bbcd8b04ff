package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import java.util.List;

/**
 * Asks for the newest alerts.
 */
public class GetAllEventsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int noOfEvents;
	private boolean acknowledge;
	private List<ArenaAlert> events;

	public int getNoOfEvents() {
		return noOfEvents;
	}

	public void setNoOfEvents(int noOfEvents) {
		this.noOfEvents = noOfEvents;
	}

	public boolean isAcknowledge() {
		return acknowledge;
	}

	public void setAcknowledge(boolean acknowledge) {
		this.acknowledge = acknowledge;
	}

	public List<ArenaAlert> getEvents() {
		return events;
	}

	public void setEvents(List<ArenaAlert> events) {
		this.events = events;
	}

}
