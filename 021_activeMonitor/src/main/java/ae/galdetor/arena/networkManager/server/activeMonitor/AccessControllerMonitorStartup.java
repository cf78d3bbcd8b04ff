/*
 * On server start, calls five activation methods on the ActiveMonitorPlugin singleton in order:
 * monitors, backup, periodic check, partition tables and the dashboard monitor job.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class AccessControllerMonitorStartup extends ArenaServerStartup {

	@Override
	public void start() throws Exception {
		ActiveMonitorPlugin.getDefault().activeACMonitors();
		ActiveMonitorPlugin.getDefault().activeACBackup();
		ActiveMonitorPlugin.getDefault().activeACPeriodicCheck();		
		ActiveMonitorPlugin.getDefault().activeAddPartitionTables();
		ActiveMonitorPlugin.getDefault().activeDashboardMonitorJob();
	}
}
