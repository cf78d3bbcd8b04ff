package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSnmpInterfaceStp;

public class SnmpInterfaceStp extends BaseSnmpInterfaceStp {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SnmpInterfaceStp() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SnmpInterfaceStp(Integer id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
