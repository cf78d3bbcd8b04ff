package ae.galdetor.arena.common.paging;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import ae.galdetor.arena.common.exception.ArenaException;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a result held by the server, with what is needed to move to another page:
 * getAdapter(IToken.class) gives the token of the result, the event to send again for the next
 * move, and close() to free the result.
 */
public interface IPageIterator<T> extends Serializable {

	List<T> list();

	int getPageNumber();

	int getPageSize();

	int getTotalNumberOfElements();

	int getNextPageNumber();

	int getPreviousPageNumber();

	DoIterationEvent getNextIterationEvent();

	void setNextIterationEvent(DoIterationEvent event);

	Object getAdapter(Class<?> adapter);

	/** Takes the page, its number, size, total and token of the other iterator. */
	void copyFrom(IPageIterator<?> other);

	/** Frees the result on the server. */
	void close() throws ArenaException;
}
