/*
 * Names the operations a ScheduleUploadDeviceFileEvent can request, including GET_TASK_BY_ID.
 */
package ae.galdetor.arena.configurationManager.event.device;

public enum ScheduleUploadDeviceFileEnum {
	GET_ALL_SCHEDULE,
	ADD_SCHEDULE,
	MODIFY_SCHEDULE,
	DELETE_SCHEDULE,
	GET_DEVICES_OF_SCHEDULE,
	GET_TASK_BY_ID,
	GET_ALL_OPERATION_DETAIL_BY_SCHEDULE_ID
}
