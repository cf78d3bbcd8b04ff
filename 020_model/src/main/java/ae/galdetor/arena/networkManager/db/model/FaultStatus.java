package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseFaultStatus;

public class FaultStatus extends BaseFaultStatus {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public FaultStatus() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public FaultStatus(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
