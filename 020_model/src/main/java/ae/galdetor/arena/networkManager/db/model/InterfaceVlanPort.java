package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseInterfaceVlanPort;

public class InterfaceVlanPort extends BaseInterfaceVlanPort {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public InterfaceVlanPort() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public InterfaceVlanPort(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** Sets the interface given through its interface type (an SnmpInterface). */
	public void setSnmpInterface(ISnmpInterface snmpInterface) {
		setSnmpInterface((SnmpInterface) snmpInterface);
	}

}
