package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcGlobalThreshold;

public class AcGlobalThreshold extends BaseAcGlobalThreshold {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcGlobalThreshold() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcGlobalThreshold(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
