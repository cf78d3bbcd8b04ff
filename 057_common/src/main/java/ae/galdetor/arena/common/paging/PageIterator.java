package ae.galdetor.arena.common.paging;

import ae.galdetor.arena.common.event.paging.CloseIteratorEvent;
import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import ae.galdetor.arena.common.eventManager.EventManagerAccessor;
import ae.galdetor.arena.common.eventManager.IEventManager;
import ae.galdetor.arena.common.exception.ArenaException;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a result held by the server. Closing it sends a CloseIteratorEvent through the event
 * manager, which frees the result where it is held.
 */
public class PageIterator<T> implements IPageIterator<T> {

	private static final long serialVersionUID = 1L;

	private List<T> elements = new ArrayList<T>();
	private int pageNumber;
	private int pageSize;
	private int totalNumberOfElements;
	private IToken token;
	private DoIterationEvent nextIterationEvent;

	public List<T> list() {
		return elements;
	}

	public void setElements(List<T> elements) {
		this.elements = elements;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalNumberOfElements() {
		return totalNumberOfElements;
	}

	public void setTotalNumberOfElements(int totalNumberOfElements) {
		this.totalNumberOfElements = totalNumberOfElements;
	}

	public int getNextPageNumber() {
		return pageNumber + 1;
	}

	public int getPreviousPageNumber() {
		return pageNumber - 1;
	}

	public void setToken(IToken token) {
		this.token = token;
	}

	public DoIterationEvent getNextIterationEvent() {
		return nextIterationEvent;
	}

	public void setNextIterationEvent(DoIterationEvent nextIterationEvent) {
		this.nextIterationEvent = nextIterationEvent;
	}

	public Object getAdapter(Class<?> adapter) {
		if (IToken.class.equals(adapter)) {
			return token;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public void copyFrom(IPageIterator<?> other) {
		elements = (List<T>) other.list();
		pageNumber = other.getPageNumber();
		pageSize = other.getPageSize();
		totalNumberOfElements = other.getTotalNumberOfElements();
		Object otherToken = other.getAdapter(IToken.class);
		if (otherToken != null) {
			token = (IToken) otherToken;
		}
	}

	public void close() throws ArenaException {
		IEventManager manager = EventManagerAccessor.getEventManager();
		if (manager == null) {
			throw new ArenaException("No event manager to close the paged result " + token);
		}
		CloseIteratorEvent event = new CloseIteratorEvent();
		event.setIterator(this);
		try {
			event = (CloseIteratorEvent) manager.sendSynchronousEvent(event);
		} catch (Exception e) {
			throw new ArenaException("Unable to close the paged result " + token, e);
		}
		if (event.getException() != null) {
			throw new ArenaException("Unable to close the paged result " + token, event.getException());
		}
	}
}
