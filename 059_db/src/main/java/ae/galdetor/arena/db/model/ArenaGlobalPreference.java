package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseArenaGlobalPreference;

public class ArenaGlobalPreference extends BaseArenaGlobalPreference {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ArenaGlobalPreference() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ArenaGlobalPreference(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
