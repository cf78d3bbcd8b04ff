package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseNote;

public class Note extends BaseNote {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Note() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Note(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/


	/** True when every user sees the note, not only its writer. */
	public boolean isVisibleToAll() {
		return Boolean.TRUE.equals(getVisibleToAll());
	}
}
