package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseFault;

public class Fault extends BaseFault {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Fault() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Fault(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
