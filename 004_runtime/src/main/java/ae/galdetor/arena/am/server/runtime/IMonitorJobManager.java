/*
 * Declares how a monitor runnable is handed over for scheduling against a deadline.
 */
package ae.galdetor.arena.am.server.runtime;

import java.util.Date;

public interface IMonitorJobManager {
	
	int scheduleMonitor(IMonitorRunnable monitor, Date deadline);
	
}
