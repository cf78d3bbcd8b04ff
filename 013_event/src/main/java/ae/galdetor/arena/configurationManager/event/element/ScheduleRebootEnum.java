/*
 * Names the schedule operation that a ScheduleRebootEvent asks its handler to run.
 */
package ae.galdetor.arena.configurationManager.event.element;

public enum ScheduleRebootEnum {
	GET_ALL_SCHEDULE,
	ADD_SCHEDULE,
	MODIFY_SCHEDULE,
	DELETE_SCHEDULE,
	GET_TASK_BY_ID,
	GET_ALL_OPERATION_DETAIL_BY_SCHEDULE_ID,
}
