package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSyslogFilter;

public class SyslogFilter extends BaseSyslogFilter {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SyslogFilter() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SyslogFilter(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
