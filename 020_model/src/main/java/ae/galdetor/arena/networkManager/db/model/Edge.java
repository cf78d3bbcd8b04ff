package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseEdge;

public class Edge extends BaseEdge {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Edge() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Edge(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
