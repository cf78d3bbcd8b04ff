package ae.galdetor.arena.db.model.alerts;

import ae.galdetor.arena.db.model.alerts.base.BaseTrapSeverity;

public class TrapSeverity extends BaseTrapSeverity {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public TrapSeverity() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public TrapSeverity(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
