/*
 * Holds one eagerly created instance that builds the data, job and persistence managers and hands
 * the same three objects to every caller.
 */
package ae.galdetor.arena.am.server.engine;

import ae.galdetor.arena.am.server.data.IMonitorDataManager;
import ae.galdetor.arena.am.server.data.internal.MonitorDataManager;
import ae.galdetor.arena.am.server.persistence.IMonitorPersistenceManager;
import ae.galdetor.arena.am.server.persistence.internal.MonitorPersistenceManager;
import ae.galdetor.arena.am.server.runtime.IMonitorJobManager;
import ae.galdetor.arena.am.server.runtime.internal.MonitorJobManager;

import java.io.IOException;

public final class ActiveMonitorManager {

	static ActiveMonitorManager instance = new ActiveMonitorManager();

	public static ActiveMonitorManager getInstance() {
		return instance;
	}
	
	
	private IMonitorDataManager dataManager;
	private IMonitorJobManager jobManager;
	private IMonitorPersistenceManager persistenceManager;

	{
		// This instance initializer runs before the empty private constructor, so all three fields
		// are set before getInstance can return the object.
		dataManager = new MonitorDataManager();
		jobManager = new MonitorJobManager();
		
		try {
			persistenceManager = new MonitorPersistenceManager();
		} catch (IOException e) {
			// The constructor declares no checked exceptions, so the IOException is rethrown
			// unchecked. Because this runs while the static instance is created, the failure stops
			// the class from initializing.
			throw new IllegalStateException("could not build Persistence manager", e);
		}
	}
	
	private ActiveMonitorManager() {

	}

	public IMonitorDataManager getMonitorDataManager() {
		return dataManager;
	}

	public IMonitorJobManager getMonitorJobManager() {
		return jobManager;
	}

	public IMonitorPersistenceManager getMonitorPersistenceManager() {
		return persistenceManager;
	}

}
