package ae.galdetor.arena.common.event.user.audit;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.UserAuditFilter;

import java.util.List;

/**
 * Tells the clients the full list of user audit filters after a bulk change.
 */
public class RefreshUserAuditFilterEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<UserAuditFilter> filteList;

	public List<UserAuditFilter> getFilteList() {
		return filteList;
	}

	public void setFilteList(List<UserAuditFilter> filteList) {
		this.filteList = filteList;
	}
}
