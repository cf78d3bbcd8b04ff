package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProvisioningMgmtInfo read from a device: each getter answers the property of its name.
 */
public class APProvisioningMgmtInfo extends AccessControllerInfo<APProvisioningMgmtInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProvisioningMgmtInfo newInfo() {
		return new APProvisioningMgmtInfo();
	}

	public String getWsAPProvACIP2() {
		return getProperty("wsAPProvACIP2");
	}

	public String getWsAPProvACIP3() {
		return getProperty("wsAPProvACIP3");
	}
}
