package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BasePMCategory;

public class PMCategory extends BasePMCategory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public PMCategory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public PMCategory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
