package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.EventFilter;

import java.util.List;

/**
 * Tells the clients the full list of event filters after a bulk change.
 */
public class RefreshEventFilterEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<EventFilter> filterList;

	public List<EventFilter> getFilterList() {
		return filterList;
	}

	public void setFilterList(List<EventFilter> filterList) {
		this.filterList = filterList;
	}
}
