/*
 * Server event handler for backup scheduler events. It either runs a backup at once or forwards
 * the new activation flag, frequency and time value to SchedulerFacade; other events pass through
 * unchanged.
 */
package ae.galdetor.arena.database.management.backup;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dbbackup.SchedulerDBBackupEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;

public class SchedulerUpdateEventHandler extends ServerManager implements
		IServerEventManager {

	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		if ("ae.galdetor.arena.common.event.dbbackup.SchedulerDBBackupEvent".equals(e.getId())) {
			SchedulerDBBackupEvent event = (SchedulerDBBackupEvent) e;
			// An immediate backup runs synchronously on the event thread with a fresh strategy and
			// leaves the current schedule untouched.
			if (event.isBackupImmediate()) {
				BackupStrategy strategy = new BackupStrategy();
				strategy.doSchedulerJob(null);
			}
			else {
				SchedulerFacade.getInstance().updateSchedule(
					event.isActivated(), event.getChoice(), event.getValue());
			}
		}
		return e;
	}

	public void handleServerEvent(ArenaEvent e) throws Exception {
		handleSynchronousEvent(e);

	}

}
