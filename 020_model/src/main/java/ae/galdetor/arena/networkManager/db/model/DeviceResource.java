package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceResource;

public class DeviceResource extends BaseDeviceResource {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceResource() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceResource(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
