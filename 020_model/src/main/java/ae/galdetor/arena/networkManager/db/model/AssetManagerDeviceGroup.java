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

}
