package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;

/**
 * Answers (as its result) one page of the active monitors.
 */
public class GetActiveMonitorsPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	public GetActiveMonitorsPaginationEvent() {
	}
}
