package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.ActionDetail;
import ae.galdetor.arena.db.model.PerspectiveActionset;
import ae.galdetor.arena.db.model.Role;
import java.util.List;

/**
 * Every action with the roles allowed to run it, the roles, and the action sets of the event's user's role.
 */
public class GetAllActionDetailsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActionDetail> actionList;
	private List<Role> allRoles;
	private List<PerspectiveActionset> perspectiveList;

	public List<ActionDetail> getActionList() {
		return actionList;
	}

	public void setActionList(List<ActionDetail> actionList) {
		this.actionList = actionList;
	}

	public List<Role> getAllRoles() {
		return allRoles;
	}

	public void setAllRoles(List<Role> allRoles) {
		this.allRoles = allRoles;
	}

	public List<PerspectiveActionset> getPerspectiveList() {
		return perspectiveList;
	}

	public void setPerspectiveList(List<PerspectiveActionset> perspectiveList) {
		this.perspectiveList = perspectiveList;
	}
}
