package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.ActionDetail;
import ae.galdetor.arena.db.model.PerspectiveActionset;
import ae.galdetor.arena.db.model.Role;
import java.util.List;

/**
 * Stores the actions (and new action sets); the answer carries every action and role.
 */
public class SaveActionDetailsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActionDetail> actionList;
	private List<PerspectiveActionset> perspectiveList;
	private List<Role> allRoles;

	public List<ActionDetail> getActionList() {
		return actionList;
	}

	public void setActionList(List<ActionDetail> actionList) {
		this.actionList = actionList;
	}

	public List<PerspectiveActionset> getPerspectiveList() {
		return perspectiveList;
	}

	public void setPerspectiveList(List<PerspectiveActionset> perspectiveList) {
		this.perspectiveList = perspectiveList;
	}

	public List<Role> getAllRoles() {
		return allRoles;
	}

	public void setAllRoles(List<Role> allRoles) {
		this.allRoles = allRoles;
	}
}
