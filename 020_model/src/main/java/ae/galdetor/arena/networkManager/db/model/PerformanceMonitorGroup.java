package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BasePerformanceMonitorGroup;

public class PerformanceMonitorGroup extends BasePerformanceMonitorGroup {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public PerformanceMonitorGroup() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public PerformanceMonitorGroup(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
