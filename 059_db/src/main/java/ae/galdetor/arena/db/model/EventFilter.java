package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseEventFilter;

public class EventFilter extends BaseEventFilter {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public EventFilter() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public EventFilter(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
