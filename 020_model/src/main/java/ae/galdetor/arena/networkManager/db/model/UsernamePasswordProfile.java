package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseUsernamePasswordProfile;

public class UsernamePasswordProfile extends BaseUsernamePasswordProfile {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public UsernamePasswordProfile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public UsernamePasswordProfile(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
