package ae.galdetor.arena.common.event.paging;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.paging.IPageIterator;

/**
 * Moves a paged result that the server holds: the next or previous page, or a page by number.
 * The iterator carries the token of the result. A paged query event is first sent with
 * nextIteration unset (the server answers with the first page); the client then sends it again
 * with nextIteration set to move. A dynamic query pages a list of items (from listIndex) instead
 * of the registered query.
 */
public class DoIterationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public enum IterationType {
		NEXT, PREVIOUS, RANDOM
	}

	private boolean nextIteration;
	private IterationType iterationType = IterationType.NEXT;
	private int requestedRandomPage;
	private IPageIterator<?> iterator;
	private boolean dynamicQuery;
	private int listIndex;

	public boolean isNextIteration() {
		return nextIteration;
	}

	public void setNextIteration(boolean nextIteration) {
		this.nextIteration = nextIteration;
	}

	public IterationType getIterationType() {
		return iterationType;
	}

	public void setIterationType(IterationType iterationType) {
		this.iterationType = iterationType;
	}

	public int getRequestedRandomPage() {
		return requestedRandomPage;
	}

	public void setRequestedRandomPage(int requestedRandomPage) {
		this.requestedRandomPage = requestedRandomPage;
	}

	public IPageIterator<?> getIterator() {
		return iterator;
	}

	public void setIterator(IPageIterator<?> iterator) {
		this.iterator = iterator;
	}

	public boolean isDynamicQuery() {
		return dynamicQuery;
	}

	public void setDynamicQuery(boolean dynamicQuery) {
		this.dynamicQuery = dynamicQuery;
	}

	public int getListIndex() {
		return listIndex;
	}

	public void setListIndex(int listIndex) {
		this.listIndex = listIndex;
	}
}
