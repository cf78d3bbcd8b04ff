package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAc;

public class Ac extends BaseAc {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Ac() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Ac(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
