package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseScheduleOperationDetail;

public class ScheduleOperationDetail extends BaseScheduleOperationDetail {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ScheduleOperationDetail() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ScheduleOperationDetail(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
