package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseStackingSettings;

public class StackingSettings extends BaseStackingSettings {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public StackingSettings() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public StackingSettings(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
