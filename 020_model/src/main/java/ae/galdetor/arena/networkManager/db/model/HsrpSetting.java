package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseHsrpSetting;

public class HsrpSetting extends BaseHsrpSetting {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public HsrpSetting() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public HsrpSetting(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
