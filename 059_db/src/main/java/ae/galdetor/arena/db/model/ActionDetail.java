package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseActionDetail;

public class ActionDetail extends BaseActionDetail {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ActionDetail() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ActionDetail(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
