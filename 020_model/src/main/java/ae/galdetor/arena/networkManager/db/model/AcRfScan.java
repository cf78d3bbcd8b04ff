package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcRfScan;

public class AcRfScan extends BaseAcRfScan {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcRfScan() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcRfScan(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
