package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * LocalUserInfo read from a device: each getter answers the property of its name.
 */
public class LocalUserInfo extends AccessControllerInfo<LocalUserInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected LocalUserInfo newInfo() {
		return new LocalUserInfo();
	}

	public String getCpLocalUserIndex() {
		return getProperty("cpLocalUserIndex");
	}

	public String getCpLocalUserName() {
		return getProperty("cpLocalUserName");
	}

	public String getCpLocalUserPassword() {
		return getProperty("cpLocalUserPassword");
	}
}
