package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceResponse;

public class DeviceResponse extends BaseDeviceResponse {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceResponse() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceResponse(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
