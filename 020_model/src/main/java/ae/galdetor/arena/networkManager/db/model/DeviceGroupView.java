package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceGroupView;

public class DeviceGroupView extends BaseDeviceGroupView implements INetworkElementView {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceGroupView() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceGroupView(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	public Type getType() {
		return Type.GROUP;
	}

}
