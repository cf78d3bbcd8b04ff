package ae.galdetor.arena.db.model;

import java.util.List;
import ae.galdetor.arena.db.model.base.BaseNotificationScheduler;

public class NotificationScheduler extends BaseNotificationScheduler {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public NotificationScheduler() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public NotificationScheduler(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	@Override
	protected void initialize() {
		setNotificationSchedulerRules(new java.util.HashSet<NotificationSchedulerRule>());
		setTaskDescriptors(new java.util.HashSet<TaskDescriptor>());
	}

	/** True when every rule must match; false when one is enough. */
	public boolean isMatchAll() {
		return Boolean.TRUE.equals(getMatchAll());
	}

	public boolean isTaskEnabled() {
		return Boolean.TRUE.equals(getTaskEnabled());
	}

	public boolean isScheduler() {
		return Boolean.TRUE.equals(getScheduler());
	}

	/**
	 * The scheduler of that name in the list; null if none.
	 */
	public static NotificationScheduler getNotificationByName(List<NotificationScheduler> schedulers, String name) {
		if (schedulers != null && name != null) {
			for (NotificationScheduler scheduler : schedulers) {
				if (name.equals(scheduler.getName())) {
					return scheduler;
				}
			}
		}
		return null;
	}

	/**
	 * The scheduler of that id in the list; null if none.
	 */
	public static NotificationScheduler getNotificationById(List<NotificationScheduler> schedulers, Long id) {
		if (schedulers != null && id != null) {
			for (NotificationScheduler scheduler : schedulers) {
				if (id.equals(scheduler.getId())) {
					return scheduler;
				}
			}
		}
		return null;
	}

}
