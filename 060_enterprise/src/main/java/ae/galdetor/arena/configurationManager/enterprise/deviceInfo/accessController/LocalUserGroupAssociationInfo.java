package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * LocalUserGroupAssociationInfo read from a device: each getter answers the property of its name.
 */
public class LocalUserGroupAssociationInfo extends AccessControllerInfo<LocalUserGroupAssociationInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected LocalUserGroupAssociationInfo newInfo() {
		return new LocalUserGroupAssociationInfo();
	}

	public String getCpLocalUserGroupAssociationGroupIndex() {
		return getProperty("cpLocalUserGroupAssociationGroupIndex");
	}

	public String getCpLocalUserGroupAssociationUserIndex() {
		return getProperty("cpLocalUserGroupAssociationUserIndex");
	}
}
