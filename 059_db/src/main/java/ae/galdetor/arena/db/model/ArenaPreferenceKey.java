package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseArenaPreferenceKey;

public class ArenaPreferenceKey extends BaseArenaPreferenceKey {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ArenaPreferenceKey() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ArenaPreferenceKey(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * A global key has one value for the whole server.
	 */
	public boolean isGlobal() {
		return Long.valueOf(1L).equals(getPreferenceGlobal());
	}

}
