package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.EventFilter;

/**
 * Deletes an event viewer filter with its rules.
 */
public class DeleteFilterEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private EventFilter eventFilter;

	public EventFilter getEventFilter() {
		return eventFilter;
	}

	public void setEventFilter(EventFilter eventFilter) {
		this.eventFilter = eventFilter;
	}

}
