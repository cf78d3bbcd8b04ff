package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRadioChannel;

public class AcBackupRadioChannel extends BaseAcBackupRadioChannel {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRadioChannel() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRadioChannel(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
