package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.common.scheduler.AbstractActionDetails;
import ae.galdetor.arena.common.scheduler.ArenaEventDetails;

/**
 * A part registers a notification for one of its events (once per category).
 */
public class SaveSystemNotificationEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String categoryId;
	private String name;
	private ArenaEventDetails arenaEventDetails;
	private String schedulerDetail;
	private AbstractActionDetails actionDetails;
	private String accessRights;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArenaEventDetails getArenaEventDetails() {
		return arenaEventDetails;
	}

	public void setArenaEventDetails(ArenaEventDetails arenaEventDetails) {
		this.arenaEventDetails = arenaEventDetails;
	}

	public String getSchedulerDetail() {
		return schedulerDetail;
	}

	public void setSchedulerDetail(String schedulerDetail) {
		this.schedulerDetail = schedulerDetail;
	}

	public AbstractActionDetails getActionDetails() {
		return actionDetails;
	}

	public void setActionDetails(AbstractActionDetails actionDetails) {
		this.actionDetails = actionDetails;
	}

	public String getAccessRights() {
		return accessRights;
	}

	public void setAccessRights(String accessRights) {
		this.accessRights = accessRights;
	}

}
