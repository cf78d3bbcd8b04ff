package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseArenaUserPreference;

public class ArenaUserPreference extends BaseArenaUserPreference {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ArenaUserPreference() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ArenaUserPreference(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
