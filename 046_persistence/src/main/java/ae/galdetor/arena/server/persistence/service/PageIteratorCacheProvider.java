/*
 * Tracks open paging resources by token. Releasing one, on request or by age, closes its Hibernate
 * session and drops its cached page. Every method locks on this provider, so the periodic sweep
 * and direct releases do not interleave. The sweep returns the wrappers it removed, or null when
 * there were none.
 */
package ae.galdetor.arena.server.persistence.service;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.paging.IToken;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.CalendarField;
import ae.galdetor.arena.common.util.DateUtil;
import ae.galdetor.arena.database.common.model.PersistentPageWrapper;
import ae.galdetor.arena.server.persistence.HibernatePageIteratorCreator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

/**
 * Provide listening capabilities to the {@link PersistentPagingService} call for resource releasing.
 *
 */

public class PageIteratorCacheProvider implements IPageIteratorProviderListener {

	/**
	 * One wrapper per token; adding an existing token replaces the old wrapper without closing its
	 * session.
	 */
	private Map<IToken, PersistentPageWrapper> openedResources = new HashMap<IToken, PersistentPageWrapper>();

	public synchronized void addResource(IToken generatedToken, PersistentPageWrapper wrapper) {
		openedResources.put(generatedToken, wrapper);
	}

	public synchronized PersistentPageWrapper getResource(IToken generatedToken) {
		return openedResources.get(generatedToken);
	}

	/**
	 * Throws if the token is unknown or its session is already closed. In the closed case the
	 * entry is still removed from the map.
	 */
	public synchronized void releaseResource(IToken token) throws ArenaException {
		PersistentPageWrapper persistentPageWrapper = openedResources.get(token);
		if (persistentPageWrapper == null) {
			throw new ArenaException("Coudn't find the resources allocated to the requested iterator");
		}
		Session session = persistentPageWrapper.getSession();
		if (!session.isOpen()) {
			try {
				openedResources.remove(token);
				// Also drops the cached page for this query so HibernatePageIteratorCreator no
				// longer holds it.
				HibernatePageIteratorCreator.unregister(persistentPageWrapper.getQuery());
			} catch (Exception e) {
				throw new ArenaException(e);
			}
			throw new ArenaException("Session already closed!");
		} else {
			session.close();
			try {
				openedResources.remove(token);
				HibernatePageIteratorCreator.unregister(persistentPageWrapper.getQuery());
			} catch (Exception e) {
				throw new ArenaException(e);
			}
		}
	}

	@Override
	public synchronized List<PersistentPageWrapper> releaseResources(Date date, long minutesFrame) throws ArenaException {
		Assert.isNotNull(date);
		if (openedResources == null || openedResources.isEmpty()) {
			return null;
		}
		// Loops over a copy because releaseResource removes entries from the map during the loop.
		Set<Map.Entry<IToken, PersistentPageWrapper>> resourceEntrySet = new HashSet<Map.Entry<IToken, PersistentPageWrapper>>(openedResources.entrySet());
		List<PersistentPageWrapper> result = new ArrayList<PersistentPageWrapper>();
		for (Map.Entry<IToken, PersistentPageWrapper> entry : resourceEntrySet) {
			Map<CalendarField, Long> dateDiff = DateUtil.getDateDiff(entry.getValue().getCreationDate(), date);
			Long minutesDiff = dateDiff.get(CalendarField.MINUTE);
			// Only a minute difference strictly greater than the frame releases the entry: with a
			// frame of 60, a difference of 60 keeps it and 61 releases it.
			if (minutesDiff > minutesFrame) {
				try {
					releaseResource(entry.getKey());
				} catch (ArenaException e) {
					// A failure on an already closed session still counts as released, because its
					// entry was removed. On an open session the error is rethrown and the sweep
					// stops.
					if (entry.getValue().getSession().isOpen()) {
						throw e;
					}
				}
				result.add(entry.getValue());
			}
		}
		return result.isEmpty() ? null : result;
	}

}
