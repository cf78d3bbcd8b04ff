package ae.galdetor.arena.database.common.management;

import org.eclipse.core.runtime.Plugin;

/**
 * One database of the server, as the database management (backup, paging) sees it.
 */
public interface IDBManagement {

	/** The id DAOs name the database by (e.g. when they register a paged query). */
	String getManagerId();

	String getDatabaseName();

	/** The JDBC driver class of its connection. */
	String getDriverName();

	/** The plug-in that holds the database layer (its version goes into the backup's name). */
	Plugin getDataBasePlugin();

	boolean includedInBackup();
}
