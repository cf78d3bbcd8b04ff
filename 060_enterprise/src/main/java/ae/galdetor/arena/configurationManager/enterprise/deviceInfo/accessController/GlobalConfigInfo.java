package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * GlobalConfigInfo read from a device: each getter answers the property of its name.
 */
public class GlobalConfigInfo extends AccessControllerInfo<GlobalConfigInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected GlobalConfigInfo newInfo() {
		return new GlobalConfigInfo();
	}

	public String getWsAuthRadiusServerName() {
		return getProperty("wsAuthRadiusServerName");
	}

	public String getWsCountryCode() {
		return getProperty("wsCountryCode");
	}
}
