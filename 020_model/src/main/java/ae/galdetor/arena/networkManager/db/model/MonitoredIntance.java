package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseMonitoredIntance;

public class MonitoredIntance extends BaseMonitoredIntance {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public MonitoredIntance() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public MonitoredIntance(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
