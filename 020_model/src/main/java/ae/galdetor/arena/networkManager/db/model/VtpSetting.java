package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseVtpSetting;

public class VtpSetting extends BaseVtpSetting {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public VtpSetting() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public VtpSetting(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
