/*
 * Names the operations a ScheduleDownloadDeviceConfigEvent can ask for on schedules.
 */
package ae.galdetor.arena.configurationManager.event.device;

public enum ScheduleDownloadDeviceEnum {
	GET_ALL_SCHEDULE,
	ADD_SCHEDULE,
	MODIFY_SCHEDULE,
	DELETE_SCHEDULE,
	GET_DEVICES_OF_SCHEDULE,
	GET_ALL_OPERATION_DETAIL_BY_SCHEDULE_ID
}
