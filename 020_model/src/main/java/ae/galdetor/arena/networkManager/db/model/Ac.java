package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAc;

public class Ac extends BaseAc {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Ac() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Ac(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * Whether one of the controller's status values (APs, clients, CPU, memory, utilization,
	 * failed connections) is still unknown.
	 */
	public boolean containEmptyValue() {
		return getManagedAP() == null || getUnknownAP() == null || getRougeAP() == null || getClient() == null
				|| getCpu() == null || getMemory() == null || getWlanUtilization() == null || getConnectFailedAP() == null;
	}
}
