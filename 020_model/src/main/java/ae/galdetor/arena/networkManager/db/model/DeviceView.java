package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceView;

public class DeviceView extends BaseDeviceView implements INetworkElementView {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceView() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceView(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	public Type getType() {
		return Type.DEVICE;
	}

}
