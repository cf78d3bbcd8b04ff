package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseApRadio;

public class ApRadio extends BaseApRadio {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ApRadio() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ApRadio(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
