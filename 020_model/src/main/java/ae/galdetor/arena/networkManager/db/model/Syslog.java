package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSyslog;

public class Syslog extends BaseSyslog {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Syslog() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Syslog(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
