package ae.galdetor.arena.configurationManager.db.model;

import ae.galdetor.arena.configurationManager.db.model.base.BaseCMCategory;

public class CMCategory extends BaseCMCategory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public CMCategory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public CMCategory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
