package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.PerspectiveActionset;
import java.util.List;

/**
 * Stores the action sets (new or changed).
 */
public class SavePerspectiveActionsetsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<PerspectiveActionset> perspectiveList;

	public List<PerspectiveActionset> getPerspectiveList() {
		return perspectiveList;
	}

	public void setPerspectiveList(List<PerspectiveActionset> perspectiveList) {
		this.perspectiveList = perspectiveList;
	}
}
