package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseApClient;

public class ApClient extends BaseApClient {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ApClient() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ApClient(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
