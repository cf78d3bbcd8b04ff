package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcSubThreshold;

public class AcSubThreshold extends BaseAcSubThreshold {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcSubThreshold() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcSubThreshold(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
