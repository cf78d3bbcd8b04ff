package ae.galdetor.arena.common.persistence;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.paging.IPageIterator;

/**
 * Moves a page iterator to another page of its result, or frees the result.
 */
public abstract class PersistenceManager {

	public abstract void moveTo(int pageNumber, IPageIterator<?> currentIterator) throws ArenaException, UnavailableDataException;

	public abstract void next(IPageIterator<?> currentIterator) throws ArenaException, UnavailableDataException;

	public abstract void previous(IPageIterator<?> currentIterator) throws ArenaException, UnavailableDataException;

	public abstract void close(IPageIterator<?> currentIterator) throws ArenaException;
}
