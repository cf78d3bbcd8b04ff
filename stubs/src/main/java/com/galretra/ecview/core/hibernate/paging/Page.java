package com.galretra.ecview.core.hibernate.paging;

import java.util.List;

/*
 * Stand-in for the maker's core library (com.galretra...hibernate.paging, not served): one page of
 * a query's result, which can be moved to another page.
 */
public interface Page {

	/** Loads the page with this number (from 0; kept within the first and the last page). */
	void scroll(int pageNumber);

	List<?> getThisPageElements();

	int getPageNumber();

	int getPageSize();

	int getTotalNumberOfElements();
}
