package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseScheduleTask;

public class ScheduleTask extends BaseScheduleTask {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ScheduleTask() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ScheduleTask(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
