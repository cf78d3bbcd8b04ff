package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSubnet;

public class Subnet extends BaseSubnet {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Subnet() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Subnet(Integer id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
