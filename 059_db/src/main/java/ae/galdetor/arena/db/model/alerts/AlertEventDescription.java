package ae.galdetor.arena.db.model.alerts;

import ae.galdetor.arena.db.model.alerts.base.BaseAlertEventDescription;

public class AlertEventDescription extends BaseAlertEventDescription {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AlertEventDescription() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AlertEventDescription(Long id) {
		super(id);
	}

	public AlertEventDescription(String description) {
		super();
		setDescription(description);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
