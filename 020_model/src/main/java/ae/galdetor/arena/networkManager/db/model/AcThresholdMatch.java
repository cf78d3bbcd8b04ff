package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcThresholdMatch;

public class AcThresholdMatch extends BaseAcThresholdMatch {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcThresholdMatch() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcThresholdMatch(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
