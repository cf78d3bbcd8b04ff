/*
 * Builds page iterators for Hibernate queries. It keeps one page object per query in a static map,
 * so a later call with the same query scrolls that page instead of building a new one. The
 * unregister method drops the map entry.
 */
package ae.galdetor.arena.server.persistence;

import ae.galdetor.arena.common.paging.IPageIterator;
import ae.galdetor.arena.common.paging.PageIterator;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.database.common.management.DBManager;
import ae.galdetor.arena.database.common.management.IDBManagement;

import com.galretra.ecview.core.hibernate.paging.HibernatePage;
import com.galretra.ecview.core.hibernate.paging.Page;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;

public class HibernatePageIteratorCreator {

	private static Map<Query, Page> cache = new HashMap<Query, Page>();

	public static IPageIterator create(Query query, int pageNumber,
			int pageSize, String dbManagerId) {
		Assert.isLegal(pageSize > 0, "The page size should be at least 1");
		Assert.isNotNull(dbManagerId);
		Assert.isNotNull(query);

		IDBManagement managerById = DBManager.getInstance().getManagerById(
				dbManagerId);
		Page page = cache.get(query);

		if (page == null) {
			page = HibernatePage.getHibernatePageInstance(query, pageNumber,
					pageSize,
					managerById == null ? "" : managerById.getDriverName());
			cache.put(query, page);
		} else {
			// On a cache hit the pageSize argument is ignored: the page keeps the size it was
			// built with and only moves to pageNumber.
			page.scroll(pageNumber);
		}

		// The page's current state is copied into a fresh iterator, so the cached page object
		// itself is not handed to callers.
		PageIterator iterator = new PageIterator();
		iterator.setElements(page.getThisPageElements());
		iterator.setPageNumber(page.getPageNumber());
		iterator.setPageSize(page.getPageSize());
		iterator.setTotalNumberOfElements(page.getTotalNumberOfElements());
		return iterator;
	}

	public static boolean unregister(Query query) {
		if (cache.remove(query) != null) {
			return true;
		}
		return false;
	}

}
