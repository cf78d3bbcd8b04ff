package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseVlan;

public class Vlan extends BaseVlan {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Vlan() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Vlan(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
