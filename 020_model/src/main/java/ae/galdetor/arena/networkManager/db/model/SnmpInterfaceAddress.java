package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSnmpInterfaceAddress;

public class SnmpInterfaceAddress extends BaseSnmpInterfaceAddress implements ISnmpInterfaceAddress {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SnmpInterfaceAddress() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SnmpInterfaceAddress(Integer id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
