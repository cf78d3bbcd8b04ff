package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseUserAuditFilter;

public class UserAuditFilter extends BaseUserAuditFilter {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public UserAuditFilter() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public UserAuditFilter(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** True when the filter is switched on. */
	public boolean isEnabled() {
		return Boolean.TRUE.equals(getEnabled());
	}
	
	/** True when an entry must match every rule (else any rule). */
	public boolean isMatchAll() {
		return Boolean.TRUE.equals(getMatchAll());
	}
}
