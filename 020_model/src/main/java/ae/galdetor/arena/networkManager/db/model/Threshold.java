package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseThreshold;

public class Threshold extends BaseThreshold {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Threshold() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Threshold(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
