package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSyslogFilterRule;

public class SyslogFilterRule extends BaseSyslogFilterRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SyslogFilterRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SyslogFilterRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
