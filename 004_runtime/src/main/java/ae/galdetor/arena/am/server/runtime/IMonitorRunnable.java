/*
 * Extends the arena runnable contract so callers can register listeners on a monitor.
 */
package ae.galdetor.arena.am.server.runtime;

import ae.galdetor.arena.common.jobs.IArenaRunnable;
import ae.galdetor.arena.common.jobs.IArenaRunnableListener;

public interface IMonitorRunnable extends IArenaRunnable{

	void addArenaRunnableListener(IArenaRunnableListener listener);
	
}
