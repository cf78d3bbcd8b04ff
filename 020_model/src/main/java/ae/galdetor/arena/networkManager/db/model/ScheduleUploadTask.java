package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseScheduleUploadTask;

public class ScheduleUploadTask extends BaseScheduleUploadTask {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ScheduleUploadTask() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ScheduleUploadTask(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
