package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcThreshold;

public class AcThreshold extends BaseAcThreshold {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcThreshold() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcThreshold(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
