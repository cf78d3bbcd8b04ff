package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseScheduleReportTask;

public class ScheduleReportTask extends BaseScheduleReportTask {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ScheduleReportTask() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ScheduleReportTask(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
