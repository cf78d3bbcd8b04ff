package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseTaskDescriptor;

public class TaskDescriptor extends BaseTaskDescriptor {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public TaskDescriptor() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public TaskDescriptor(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
