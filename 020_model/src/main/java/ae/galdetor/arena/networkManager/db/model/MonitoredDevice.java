package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseMonitoredDevice;

public class MonitoredDevice extends BaseMonitoredDevice {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public MonitoredDevice() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public MonitoredDevice(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
