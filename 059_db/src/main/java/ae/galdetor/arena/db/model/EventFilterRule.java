package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseEventFilterRule;

public class EventFilterRule extends BaseEventFilterRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public EventFilterRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public EventFilterRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
