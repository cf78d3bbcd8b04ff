package ae.galdetor.arena.db.model.alerts;

import ae.galdetor.arena.db.model.alerts.base.BaseTrapVarbinding;

public class TrapVarbinding extends BaseTrapVarbinding {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public TrapVarbinding() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public TrapVarbinding(Long id) {
		super(id);
	}

	public TrapVarbinding(String varbinding, String value) {
		super();
		setVarbinding(varbinding);
		setValue(value);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
