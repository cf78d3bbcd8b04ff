package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseNetworkmanagerGlobalPreference;

public class NetworkmanagerGlobalPreference extends BaseNetworkmanagerGlobalPreference {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public NetworkmanagerGlobalPreference() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public NetworkmanagerGlobalPreference(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
