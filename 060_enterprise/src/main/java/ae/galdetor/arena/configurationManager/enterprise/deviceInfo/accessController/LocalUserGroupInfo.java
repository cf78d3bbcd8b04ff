package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * LocalUserGroupInfo read from a device: each getter answers the property of its name.
 */
public class LocalUserGroupInfo extends AccessControllerInfo<LocalUserGroupInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected LocalUserGroupInfo newInfo() {
		return new LocalUserGroupInfo();
	}

	public String getCpLocalUserGroupIndex() {
		return getProperty("cpLocalUserGroupIndex");
	}

	public String getCpLocalUserGroupName() {
		return getProperty("cpLocalUserGroupName");
	}
}
