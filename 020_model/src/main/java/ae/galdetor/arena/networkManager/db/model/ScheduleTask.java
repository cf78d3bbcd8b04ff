package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseScheduleTask;

public class ScheduleTask extends BaseScheduleTask {

	private static final long serialVersionUID = 1L;

	/** Values of type: what the task does. */
	public static final Integer Configuration = 1;
	public static final Integer RebootAP = 2;
	public static final Integer RebootSelf = 3;
	public static final Integer UploadFile = 4;
	public static final Integer Reporting = 5;

	/** Counter kinds of ScheduleTaskDAO.updateCounterByType: successes, failures, devices in all. */
	public static final Integer result_success = 1;
	public static final Integer result_fail = 2;
	public static final Integer result_total = 3;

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
