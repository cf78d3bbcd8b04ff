package ae.galdetor.arena.groupingManager.db.model;

import ae.galdetor.arena.groupingManager.db.model.base.BaseDGCategory;

public class DGCategory extends BaseDGCategory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DGCategory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DGCategory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
