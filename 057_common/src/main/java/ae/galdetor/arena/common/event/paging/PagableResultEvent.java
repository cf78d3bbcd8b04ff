package ae.galdetor.arena.common.event.paging;

/**
 * An event answered with a paged result: the page size and the page asked for first.
 */
public class PagableResultEvent extends DoIterationEvent {

	private static final long serialVersionUID = 1L;

	private int pageSize;
	private int pageNumber;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
}
