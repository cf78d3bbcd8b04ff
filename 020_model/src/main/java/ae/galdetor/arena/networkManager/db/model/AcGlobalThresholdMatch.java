package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcGlobalThresholdMatch;

public class AcGlobalThresholdMatch extends BaseAcGlobalThresholdMatch {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcGlobalThresholdMatch() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcGlobalThresholdMatch(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
