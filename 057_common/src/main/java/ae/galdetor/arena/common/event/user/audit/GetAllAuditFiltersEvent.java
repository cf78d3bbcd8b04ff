package ae.galdetor.arena.common.event.user.audit;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.UserAuditFilter;
import java.util.List;

/**
 * Every user audit filter.
 */
public class GetAllAuditFiltersEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<UserAuditFilter> auditFilters;

	public List<UserAuditFilter> getAuditFilters() {
		return auditFilters;
	}

	public void setAuditFilters(List<UserAuditFilter> auditFilters) {
		this.auditFilters = auditFilters;
	}
}
