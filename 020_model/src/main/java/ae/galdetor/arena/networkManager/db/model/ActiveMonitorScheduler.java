package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseActiveMonitorScheduler;

public class ActiveMonitorScheduler extends BaseActiveMonitorScheduler {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ActiveMonitorScheduler() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ActiveMonitorScheduler(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
