package ae.galdetor.arena.networkManager.common.event.scheduleReport;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;

/**
 * Server event: a schedule-report task was added ("A"), updated ("U") or deleted ("D").
 */
public class ScheduleReportSettingChangeEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ScheduleReportTask scheduleReport;
	private String strategy;

	public ScheduleReportSettingChangeEvent(ScheduleReportTask scheduleReport, String strategy) {
		this.scheduleReport = scheduleReport;
		this.strategy = strategy;
	}

	public ScheduleReportTask getScheduleReport() {
		return scheduleReport;
	}

	public String getStrategy() {
		return strategy;
	}
}
