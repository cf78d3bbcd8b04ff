package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSnmpProfile;

public class SnmpProfile extends BaseSnmpProfile {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SnmpProfile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SnmpProfile(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
