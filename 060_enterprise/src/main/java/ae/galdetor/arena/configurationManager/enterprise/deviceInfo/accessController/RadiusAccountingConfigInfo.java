package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * RadiusAccountingConfigInfo read from a device: each getter answers the property of its name.
 */
public class RadiusAccountingConfigInfo extends AccessControllerInfo<RadiusAccountingConfigInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected RadiusAccountingConfigInfo newInfo() {
		return new RadiusAccountingConfigInfo();
	}

	public String getAgentRadiusAccountingPort() {
		return getProperty("agentRadiusAccountingPort");
	}

	public String getAgentRadiusAccountingSecret() {
		return getProperty("agentRadiusAccountingSecret");
	}

	public String getAgentRadiusAccountingServerAddress() {
		return getProperty("agentRadiusAccountingServerAddress");
	}

	public String getAgentRadiusAccountingServerAddressType() {
		return getProperty("agentRadiusAccountingServerAddressType");
	}

	public String getAgentRadiusAccountingServerIndex() {
		return getProperty("agentRadiusAccountingServerIndex");
	}

	public String getAgentRadiusAccountingServerName() {
		return getProperty("agentRadiusAccountingServerName");
	}
}
