package ae.galdetor.arena.db.model.alerts;

import ae.galdetor.arena.db.model.alerts.base.BaseArenaAlertAuditLog;

public class ArenaAlertAuditLog extends BaseArenaAlertAuditLog {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ArenaAlertAuditLog() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ArenaAlertAuditLog(Long id) {
		super(id);
	}

	public ArenaAlertAuditLog(java.util.Date dateReceived) {
		super();
		setDateReceived(dateReceived);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
