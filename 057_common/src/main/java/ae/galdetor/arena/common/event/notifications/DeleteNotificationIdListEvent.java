package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Deletes notification schedulers by id.
 */
public class DeleteNotificationIdListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> taskSchedulerIdList;

	public DeleteNotificationIdListEvent() {
	}

	public DeleteNotificationIdListEvent(List<Long> taskSchedulerIdList) {
		this.taskSchedulerIdList = taskSchedulerIdList;
	}

	public List<Long> getTaskSchedulerIdList() {
		return taskSchedulerIdList;
	}

	public void setTaskSchedulerIdList(List<Long> taskSchedulerIdList) {
		this.taskSchedulerIdList = taskSchedulerIdList;
	}

}
