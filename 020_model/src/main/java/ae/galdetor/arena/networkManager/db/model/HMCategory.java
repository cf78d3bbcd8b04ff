package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseHMCategory;

public class HMCategory extends BaseHMCategory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public HMCategory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public HMCategory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
