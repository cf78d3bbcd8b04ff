package ae.galdetor.arena.common.event.user.audit;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.UserAudit;
import java.util.List;

/**
 * Tells the clients of user audit entries just recorded.
 */
public class RefreshUserActionsEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<UserAudit> userActions;

	public List<UserAudit> getUserActions() {
		return userActions;
	}

	public void setUserActions(List<UserAudit> userActions) {
		this.userActions = userActions;
	}
}
