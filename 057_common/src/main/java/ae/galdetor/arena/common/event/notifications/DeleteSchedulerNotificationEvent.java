package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Deletes notification schedulers by id.
 */
public class DeleteSchedulerNotificationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> taskSchedulerIds;

	public List<Long> getTaskSchedulerIds() {
		return taskSchedulerIds;
	}

	public void setTaskSchedulerIds(List<Long> taskSchedulerIds) {
		this.taskSchedulerIds = taskSchedulerIds;
	}

}
