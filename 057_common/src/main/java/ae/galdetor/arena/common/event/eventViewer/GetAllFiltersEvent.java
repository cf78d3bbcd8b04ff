package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.EventFilter;
import java.util.List;

/**
 * Asks for the event viewer filters of the event's user.
 */
public class GetAllFiltersEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<EventFilter> filters;

	public List<EventFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<EventFilter> filters) {
		this.filters = filters;
	}

}
