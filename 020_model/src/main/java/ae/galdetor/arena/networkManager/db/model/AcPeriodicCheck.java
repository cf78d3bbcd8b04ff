package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcPeriodicCheck;

public class AcPeriodicCheck extends BaseAcPeriodicCheck {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcPeriodicCheck() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcPeriodicCheck(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
