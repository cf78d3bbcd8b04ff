package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseNetworkmanagerPreferenceKey;

public class NetworkmanagerPreferenceKey extends BaseNetworkmanagerPreferenceKey {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public NetworkmanagerPreferenceKey() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public NetworkmanagerPreferenceKey(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** True for a preference shared by all users (preferenceGlobal 1). */
	public boolean isGlobal() {
		return Long.valueOf(1L).equals(getPreferenceGlobal());
	}

}
