package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseMonitorAdminState;

public class MonitorAdminState extends BaseMonitorAdminState {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public MonitorAdminState() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public MonitorAdminState(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
