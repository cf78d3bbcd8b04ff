/*
 * Moves a client's page iterator by asking the paging service for the target page under the
 * iterator's token. The result is copied into the same iterator, so callers keep their reference.
 * Each move returns early when the iterator's total is negative, and close delegates to the
 * iterator itself.
 */
package ae.galdetor.arena.server.persistence;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.paging.IPageIterator;
import ae.galdetor.arena.common.paging.IToken;
import ae.galdetor.arena.common.persistence.PersistenceManager;
import ae.galdetor.arena.server.persistence.service.PersistentPagingService;

public class PersistenceServerFacade extends PersistenceManager {

	public void moveTo(int pageNumber, IPageIterator<?> currentIterator)
			throws ArenaException, UnavailableDataException {
		// A negative total means there is nothing to page through.
		if (currentIterator.getTotalNumberOfElements() < 0) {
			return;
		}
		// The token ties the iterator to the resources registered with the paging service; an
		// unknown token makes iterate throw.
		IToken token = (IToken) currentIterator.getAdapter(IToken.class);
		IPageIterator iterate = PersistentPagingService.getInstance().iterate(token, pageNumber, DoIterationEvent.IterationType.RANDOM);
		currentIterator.copyFrom(iterate);
	}

	public void next(IPageIterator<?> currentIterator) throws ArenaException, UnavailableDataException {
		// A negative total means there is nothing to page through.
		if (currentIterator.getTotalNumberOfElements() < 0) {
			return;
		}
		IToken token = (IToken) currentIterator.getAdapter(IToken.class);
		// The page number is read from the iterator, but for NEXT and PREVIOUS the service moves
		// from its own stored page number and ignores this value.
		IPageIterator iterate = PersistentPagingService.getInstance().iterate(token,
				currentIterator.getNextPageNumber(), DoIterationEvent.IterationType.NEXT);
		currentIterator.copyFrom(iterate);
	}

	public void previous(IPageIterator<?> currentIterator) throws ArenaException, UnavailableDataException {
		// A negative total means there is nothing to page through.
		if (currentIterator.getTotalNumberOfElements() < 0) {
			return;
		}
		IToken token = (IToken) currentIterator.getAdapter(IToken.class);
		IPageIterator iterate = PersistentPagingService.getInstance().iterate(token,
				currentIterator.getPreviousPageNumber(), DoIterationEvent.IterationType.PREVIOUS);
		currentIterator.copyFrom(iterate);
	}

	/**
	 * Does not go through the paging service; any release depends on the iterator's own close.
	 */
	public void close(IPageIterator<?> currentIterator) throws ArenaException {
		currentIterator.close();
	}
}
