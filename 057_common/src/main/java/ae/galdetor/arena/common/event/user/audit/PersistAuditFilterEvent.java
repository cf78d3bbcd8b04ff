package ae.galdetor.arena.common.event.user.audit;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.UserAuditFilter;

/**
 * Adds, changes or deletes one user audit filter.
 */
public class PersistAuditFilterEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private UserAuditFilter addedFilter;
	private UserAuditFilter modifiedFilter;
	private UserAuditFilter deletedFilter;

	public UserAuditFilter getAddedFilter() {
		return addedFilter;
	}

	public void setAddedFilter(UserAuditFilter addedFilter) {
		this.addedFilter = addedFilter;
	}

	public UserAuditFilter getModifiedFilter() {
		return modifiedFilter;
	}

	public void setModifiedFilter(UserAuditFilter modifiedFilter) {
		this.modifiedFilter = modifiedFilter;
	}

	public UserAuditFilter getDeletedFilter() {
		return deletedFilter;
	}

	public void setDeletedFilter(UserAuditFilter deletedFilter) {
		this.deletedFilter = deletedFilter;
	}
}
