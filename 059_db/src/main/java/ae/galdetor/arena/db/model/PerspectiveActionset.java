package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BasePerspectiveActionset;

public class PerspectiveActionset extends BasePerspectiveActionset {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public PerspectiveActionset() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public PerspectiveActionset(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
