package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseTemplate;

public class Template extends BaseTemplate {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Template() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Template(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
