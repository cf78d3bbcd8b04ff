package ae.galdetor.arena.common.event.paging;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.paging.IPageIterator;

/**
 * Frees what the server holds for a paged result.
 */
public class CloseIteratorEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private IPageIterator<?> iterator;

	public IPageIterator<?> getIterator() {
		return iterator;
	}

	public void setIterator(IPageIterator<?> iterator) {
		this.iterator = iterator;
	}
}
