package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import java.util.Date;
import java.util.List;

/**
 * Asks for the alerts before a date or between two dates; the same event comes back with them.
 */
public class GetAllArenaAlertsEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean beforeEvents;
	private Date startDate;
	private Date endDate;
	private List<ArenaAlert> events;

	public boolean isBeforeEvents() {
		return beforeEvents;
	}

	public void setBeforeEvents(boolean beforeEvents) {
		this.beforeEvents = beforeEvents;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public List<ArenaAlert> getEvents() {
		return events;
	}

	public void setEvents(List<ArenaAlert> events) {
		this.events = events;
	}

}
