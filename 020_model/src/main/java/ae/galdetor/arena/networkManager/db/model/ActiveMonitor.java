package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseActiveMonitor;

public class ActiveMonitor extends BaseActiveMonitor {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ActiveMonitor() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ActiveMonitor(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
