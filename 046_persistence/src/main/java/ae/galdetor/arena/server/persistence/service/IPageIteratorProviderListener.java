package ae.galdetor.arena.server.persistence.service;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.database.common.model.PersistentPageWrapper;

import java.util.Date;
import java.util.List;

/**
 * This interface works as a callback for calls the {@link PersistentPagingService} to release its resources, when the resources
 * reach a frame life as long as the parameter minutesFrame.
 * 
 */
public interface IPageIteratorProviderListener {

	/**
	 * Releases resources older than minutesFrame minutes as of date and returns the released
	 * wrappers.
	 */
	public List<PersistentPageWrapper> releaseResources(Date date, long minutesFrame) throws ArenaException ;

}
