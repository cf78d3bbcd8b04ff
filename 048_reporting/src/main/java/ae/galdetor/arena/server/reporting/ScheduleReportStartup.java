/*
 * Loads and schedules every stored report task when server startup runs.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class ScheduleReportStartup extends ArenaServerStartup {
	@Override
	public void start() throws Exception {
		ScheduleReportManager.getInstance().addAllSchedules();
	}
}
