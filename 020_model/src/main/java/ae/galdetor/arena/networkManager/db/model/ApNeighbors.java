package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseApNeighbors;

public class ApNeighbors extends BaseApNeighbors {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ApNeighbors() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ApNeighbors(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
