package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;

public class GetFragmentPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;
}
