package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.ActionDetail;
import java.util.List;

/**
 * Stores the actions (new or changed).
 */
public class UpdateActionDetailsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActionDetail> actionList;

	public List<ActionDetail> getActionList() {
		return actionList;
	}

	public void setActionList(List<ActionDetail> actionList) {
		this.actionList = actionList;
	}
}
