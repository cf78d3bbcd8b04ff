package ae.galdetor.arena.server.persistence.service;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.paging.IPageIterator;
import ae.galdetor.arena.common.paging.IToken;
import ae.galdetor.arena.common.paging.PageIterator;

import ae.galdetor.arena.database.common.model.PersistentPageWrapper;
import ae.galdetor.arena.server.persistence.HibernatePageIteratorCreator;
import ae.galdetor.arena.server.persistence.TokenGenerator;
import ae.galdetor.arena.server.persistence.job.PersistentPagingGarbage;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * This is the persistence paging service that provides extensive paging for dao calls executed over a persistent framework (Hibernate).
 * <p>
 *    The flow of an extensive call should be as follow:
 *    <ol>
 *    		<li>Register query: using the {@link PersistentPagingService#registerQuery(Session, Query, int, int, String) } a query is registered with
 *    		 its initialization parameters. The result of this call will result in storing in memory the query and its 
 *    		own parameters and returning to the caller a page iterator interface {@link IPageIterator} that contains the current dataset of 
 *    		the requested page. The result of this call will allocate new resources that should be freed when the service does 
 *    		its bookkeeping. The iterator interface has a paging interface model
 *    		 that allow for moving between pages.</li>
 *    		<li>Iterate: with the generated iterator, the page can be interated. </li>
 *    		<li>Close: When finished from iterating the iterator. Call the close method using the same iterator, to free the resources allocated 
 *    		to that iterator. Note: if iterator still iterating among the pages, after calling the close method, an error will occur unless
 *    		the iterator resets its state followed by a call for register.</li>
 *    </ol> 
 *   </p>     
 */
public class PersistentPagingService {

	/**
	 * The first getInstance call creates the service and schedules the cleanup job.
	 */
	private static PersistentPagingService instance;
	private PageIteratorCacheProvider cacheProvider = new PageIteratorCacheProvider();
	private PersistentPagingGarbage resourceGarbage = new PersistentPagingGarbage(cacheProvider);

	private PersistentPagingService() {
		// The first cleanup runs 60 minutes after creation (3,600,000 ms). After that the job
		// reschedules itself hourly.
		resourceGarbage.schedule(1000L * 60 * PersistentPagingGarbage.DEFAULT_MINUTES_FRAME);
	}

	public static synchronized PersistentPagingService getInstance() {
		if (instance == null) {
			instance = new PersistentPagingService();
		}
		return instance;
	}

	/**
	 * This method registers a hibernate query in memory and allocates the necessary resources for further iteration.
	 * The method returns the requested page in the iterator as the current page.
	 * To change the iterator's state and the current page, see {@link IPageIterator}
	 * 
	 * @param session
	 * @param query
	 * @param pageSize
	 * @param pageNumber
	 * @param dbManagerId
	 * @return the iterator bound to a newly generated token
	 * @throws ArenaException
	 */
	public IPageIterator<?> registerQuery(Session session, Query query, int pageSize, int pageNumber, String dbManagerId) throws ArenaException {
		// The session must be open. It is kept in the wrapper and closed only by close or by
		// cleanup.
		if (!session.isOpen()) {
			throw new ArenaException("Session is closed!!");
		}
		// Argument order differs: create takes pageNumber before pageSize, while this method takes
		// pageSize first.
		IPageIterator<?> iterator = HibernatePageIteratorCreator.create(query, pageNumber, pageSize, dbManagerId);
		IToken generatedToken = TokenGenerator.next();// next token
		((PageIterator<?>) iterator).setToken(generatedToken);
		// The wrapper records the starting page. NEXT and PREVIOUS step relative to the stored
		// page number.
		cacheProvider.addResource(generatedToken, new PersistentPageWrapper(pageNumber, pageSize, query, session, dbManagerId));
		return iterator;
	}

	public IPageIterator<?> iterate(IToken token, int pageNumber, DoIterationEvent.IterationType iterationType) throws ArenaException, UnavailableDataException {
		// The -1 list index and page size are never read, because queryItems is null.
		return iterate(token, pageNumber, iterationType, null, -1, -1);
	}
	
	public IPageIterator<?> iterate(IToken token, int pageNumber, DoIterationEvent.IterationType iterationType, List<String> queryItems, int listIndex, int pageSize) throws ArenaException,
			UnavailableDataException {

		PersistentPageWrapper persistentPageWrapper = cacheProvider.getResource(token);
		if (persistentPageWrapper == null) {
			throw new ArenaException("Coudn't find the resources allocated to the requested iterator");
		}
		IPageIterator iter = null;
		// NEXT and PREVIOUS ignore pageNumber and step from the stored page. RANDOM uses
		// pageNumber but leaves the stored page unchanged, so a later NEXT continues from before
		// the jump.
		switch (iterationType) {
		case NEXT:
			if (queryItems != null) {
				// Clamps the slice end to the list size. With 25 items, listIndex 20 and pageSize
				// 10, lastIndex is 25, giving items 20 to 24.
				int lastIndex = (listIndex + pageSize) > queryItems.size() ? queryItems.size() : listIndex + pageSize;
				List<String> subQueryItems = queryItems.subList(listIndex, lastIndex);
				Session session = persistentPageWrapper.getSession();
				// The dynamic path builds a fresh query for this slice only. The pageSize argument
				// sizes the slice, while paging uses the stored page size.
				String queryStr = "select d from Device as d where d.sysoid is not NULL AND d.macaddress in (:macaddresses) order by d.ipaddress";
				Query query = session.createQuery(queryStr);
				query.setParameterList("macaddresses", subQueryItems);
				// Each fresh Query always starts at page 0 and is used once, so its cached page is
				// unregistered as soon as the iterator holds that page's elements.
				iter = HibernatePageIteratorCreator.create(query, 0, persistentPageWrapper.getCurrentPageSize(), persistentPageWrapper
						.getDbManagerId());
				HibernatePageIteratorCreator.unregister(query);
			} else {
				iter = HibernatePageIteratorCreator.create(persistentPageWrapper.getQuery(), persistentPageWrapper.getCurrentPageNumber() + 1,
						persistentPageWrapper.getCurrentPageSize(), persistentPageWrapper.getDbManagerId());
			}
			// The stored page advances on both NEXT paths.
			persistentPageWrapper.setCurrentPageNumber(persistentPageWrapper.getCurrentPageNumber() + 1);
			break;
		case PREVIOUS:
			iter = HibernatePageIteratorCreator.create(persistentPageWrapper.getQuery(), persistentPageWrapper.getCurrentPageNumber() - 1,
					persistentPageWrapper.getCurrentPageSize(), persistentPageWrapper.getDbManagerId());
			persistentPageWrapper.setCurrentPageNumber(persistentPageWrapper.getCurrentPageNumber() - 1);
			break;
		case RANDOM:
			iter = HibernatePageIteratorCreator.create(persistentPageWrapper.getQuery(), pageNumber, persistentPageWrapper.getCurrentPageSize(),
					persistentPageWrapper.getDbManagerId());
			break;
		default:
			// Reached only for an iteration type other than NEXT, PREVIOUS or RANDOM.
			throw new IllegalAccessError();
		}
		((PageIterator<?>) iter).setToken(token);
		return iter;
	}

	/**
	 * Close the iterator created initially from the {@link PersistentPagingService#registerQuery(Session, Query, int, int, String) } call.
	 * Calling close will allow for bookkeeping to remove the allocated resources by the provider.
	 * @param iterator
	 * @throws ArenaException
	 */
	public void close(IPageIterator iterator) throws ArenaException {
		// Removes the wrapper and closes its session. A later iterate with the same token throws
		// ArenaException.
		IToken token = (IToken) iterator.getAdapter(IToken.class);
		cacheProvider.releaseResource(token);
	}

}
