package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAssetManagerDeviceGroup;

public class AssetManagerDeviceGroup extends BaseAssetManagerDeviceGroup {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AssetManagerDeviceGroup() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AssetManagerDeviceGroup(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** Makes the device a member of the group. */
	public void addDevice(Device device) {
		if (getDevices() == null) {
			setDevices(new java.util.HashSet<Device>());
		}
		getDevices().add(device);
	}

	/** Removes the device from the group's members. */
	public void detachDevice(Device device) {
		if (getDevices() != null) {
			getDevices().remove(device);
		}
	}

}
