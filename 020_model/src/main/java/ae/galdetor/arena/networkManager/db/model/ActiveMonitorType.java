package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseActiveMonitorType;

public class ActiveMonitorType extends BaseActiveMonitorType {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ActiveMonitorType() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ActiveMonitorType(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
