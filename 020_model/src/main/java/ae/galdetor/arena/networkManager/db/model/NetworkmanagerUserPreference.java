package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseNetworkmanagerUserPreference;

public class NetworkmanagerUserPreference extends BaseNetworkmanagerUserPreference {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public NetworkmanagerUserPreference() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public NetworkmanagerUserPreference(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
