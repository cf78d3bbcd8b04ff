package com.galretra.ecview.core.hibernate.paging;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;

/*
 * Stand-in for the maker's core library (com.galretra...hibernate.paging, not served): pages a
 * Hibernate query of an open session. Each move counts the rows again and reads the page with
 * first-result/max-results.
 */
public class HibernatePage implements Page {

	private final Query query;
	private final int pageSize;
	/** The JDBC driver of the query's database (not needed by this stand-in's paging). */
	private final String driverName;
	private int pageNumber;
	private int totalNumberOfElements;
	private List<?> elements;

	protected HibernatePage(Query query, int pageSize, String driverName) {
		this.query = query;
		this.pageSize = pageSize;
		this.driverName = driverName;
	}

	public static HibernatePage getHibernatePageInstance(Query query, int pageNumber, int pageSize, String driverName) {
		HibernatePage page = new HibernatePage(query, pageSize, driverName);
		page.scroll(pageNumber);
		return page;
	}

	/** The page of a query whose driver is not known. */
	public static HibernatePage getHibernatePageInstance(Query query, int pageNumber, int pageSize) {
		return getHibernatePageInstance(query, pageNumber, pageSize, null);
	}

	public void scroll(int pageNumber) {
		totalNumberOfElements = count();
		int lastPage = totalNumberOfElements == 0 ? 0 : (totalNumberOfElements - 1) / pageSize;
		this.pageNumber = Math.max(0, Math.min(pageNumber, lastPage));
		query.setFirstResult(this.pageNumber * pageSize);
		query.setMaxResults(pageSize);
		elements = query.list();
	}

	private int count() {
		query.setFirstResult(0);
		query.setMaxResults(Integer.MAX_VALUE);
		ScrollableResults results = query.scroll(ScrollMode.SCROLL_INSENSITIVE);
		try {
			return results.last() ? results.getRowNumber() + 1 : 0;
		} finally {
			results.close();
		}
	}

	public List<?> getThisPageElements() {
		return elements;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalNumberOfElements() {
		return totalNumberOfElements;
	}
}
