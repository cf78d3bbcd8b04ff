package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.PerspectiveActionset;
import java.util.List;

/**
 * The action sets of one perspective for the role of the event's user.
 */
public class GetActionsetPreferencesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String perspectiveId;
	private List<PerspectiveActionset> perspectiveList;

	public String getPerspectiveId() {
		return perspectiveId;
	}

	public void setPerspectiveId(String perspectiveId) {
		this.perspectiveId = perspectiveId;
	}

	public List<PerspectiveActionset> getPerspectiveList() {
		return perspectiveList;
	}

	public void setPerspectiveList(List<PerspectiveActionset> perspectiveList) {
		this.perspectiveList = perspectiveList;
	}
}
