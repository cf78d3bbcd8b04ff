package ae.galdetor.arena.database.common.model;

import java.util.Date;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * What the server holds for one paged result: the query, its open session, the page it is at,
 * the page size, the database and when it was registered.
 */
public class PersistentPageWrapper {

	private int currentPageNumber;
	private final int currentPageSize;
	private final Query query;
	private final Session session;
	private final String dbManagerId;
	private final Date creationDate = new Date();

	public PersistentPageWrapper(int pageNumber, int pageSize, Query query, Session session, String dbManagerId) {
		this.currentPageNumber = pageNumber;
		this.currentPageSize = pageSize;
		this.query = query;
		this.session = session;
		this.dbManagerId = dbManagerId;
	}

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}

	public void setCurrentPageNumber(int currentPageNumber) {
		this.currentPageNumber = currentPageNumber;
	}

	public int getCurrentPageSize() {
		return currentPageSize;
	}

	public Query getQuery() {
		return query;
	}

	public Session getSession() {
		return session;
	}

	public String getDbManagerId() {
		return dbManagerId;
	}

	public Date getCreationDate() {
		return creationDate;
	}
}
