package ae.galdetor.arena.networkManager.common.scheduleReport.constants;

/**
 * The actions of an AccessScheduleReportEvent.
 */
public enum ScheduleReportEnum {
	GET_ALL_SCHEDULE_REPORT, ADD_SCHEDULE_REPORT, MODIFY_SCHEDULE_REPORT, DELETE_SCHEDULE_REPORT, GET_DEVICES_OF_TASK
}
