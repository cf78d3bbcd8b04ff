package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * RadiusAuthServerInfo read from a device: each getter answers the property of its name.
 */
public class RadiusAuthServerInfo extends AccessControllerInfo<RadiusAuthServerInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected RadiusAuthServerInfo newInfo() {
		return new RadiusAuthServerInfo();
	}

	public String getAgentRadiusServerAddressType() {
		return getProperty("agentRadiusServerAddressType");
	}

	public String getAgentRadiusServerInetAddress() {
		return getProperty("agentRadiusServerInetAddress");
	}

	public String getAgentRadiusServerName() {
		return getProperty("agentRadiusServerName");
	}

	public String getAgentRadiusServerPort() {
		return getProperty("agentRadiusServerPort");
	}

	public String getAgentRadiusServerPrimaryMode() {
		return getProperty("agentRadiusServerPrimaryMode");
	}

	public String getAgentRadiusServerSecret() {
		return getProperty("agentRadiusServerSecret");
	}

	public String getIndex() {
		return getProperty("index");
	}
}
