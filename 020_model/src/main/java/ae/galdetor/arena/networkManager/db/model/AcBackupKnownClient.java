package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupKnownClient;

public class AcBackupKnownClient extends BaseAcBackupKnownClient {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupKnownClient() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupKnownClient(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
