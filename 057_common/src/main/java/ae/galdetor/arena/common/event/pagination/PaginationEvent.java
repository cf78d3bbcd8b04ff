package ae.galdetor.arena.common.event.pagination;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Base of the events that ask for one page of a table: the page (from 0), the rows per page, the
 * column and direction ("asc"/"desc") to order by, the column to search ("none" for no search)
 * and the keywords. When queryTotalCount is set the answer also carries the number of matching
 * rows in totalCountCache; the answer's result is the page's list.
 */
public class PaginationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int page;
	private int rowCount;
	private String orderColumnName;
	private String orderBy;
	private String searchColumn = "none";
	private String searchKeywords;
	private boolean queryTotalCount;
	private long totalCountCache;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public String getOrderColumnName() {
		return orderColumnName;
	}

	public void setOrderColumnName(String orderColumnName) {
		this.orderColumnName = orderColumnName;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getSearchColumn() {
		return searchColumn;
	}

	public void setSearchColumn(String searchColumn) {
		this.searchColumn = searchColumn;
	}

	public String getSearchKeywords() {
		return searchKeywords;
	}

	public void setSearchKeywords(String searchKeywords) {
		this.searchKeywords = searchKeywords;
	}

	public boolean isQueryTotalCount() {
		return queryTotalCount;
	}

	public void setQueryTotalCount(boolean queryTotalCount) {
		this.queryTotalCount = queryTotalCount;
	}

	public long getTotalCountCache() {
		return totalCountCache;
	}

	public void setTotalCountCache(long totalCountCache) {
		this.totalCountCache = totalCountCache;
	}
}
