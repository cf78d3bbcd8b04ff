package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseCustommappingactiondescriptor;

public class Custommappingactiondescriptor extends BaseCustommappingactiondescriptor {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Custommappingactiondescriptor() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Custommappingactiondescriptor(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
