package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSystemHarm;

public class SystemHarm extends BaseSystemHarm {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SystemHarm() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SystemHarm(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
