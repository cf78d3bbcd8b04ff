package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseApPerformance;

public class ApPerformance extends BaseApPerformance {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ApPerformance() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ApPerformance(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
