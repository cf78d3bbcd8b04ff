package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseStpSetting;

public class StpSetting extends BaseStpSetting {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public StpSetting() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public StpSetting(Integer id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
