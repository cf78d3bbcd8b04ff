/*
 * Declares one callback, done, taking a command and its active monitor; implementations may throw
 * ArenaException.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

/**
 * Job callback listener.
 * 
 */
public interface IActiveMonitorJobListener {
	
	void done(ActiveMonitorCommand command, ActiveMonitor monitor) throws ArenaException;
}
