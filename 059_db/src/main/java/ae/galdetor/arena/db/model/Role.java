package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseRole;

public class Role extends BaseRole {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Role() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Role(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
