package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * NetworkInfo read from a device: each getter answers the property of its name.
 */
public class NetworkInfo extends AccessControllerInfo<NetworkInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected NetworkInfo newInfo() {
		return new NetworkInfo();
	}

	public String getWsNetworkAcctRadiusServerName() {
		return getProperty("wsNetworkAcctRadiusServerName");
	}

	public String getWsNetworkAuthRadiusServerName() {
		return getProperty("wsNetworkAuthRadiusServerName");
	}

	public String getWsNetworkBcastKeyRefreshRate() {
		return getProperty("wsNetworkBcastKeyRefreshRate");
	}

	public String getWsNetworkDefaultVLANId() {
		return getProperty("wsNetworkDefaultVLANId");
	}

	public String getWsNetworkDenyBcastMode() {
		return getProperty("wsNetworkDenyBcastMode");
	}

	public String getWsNetworkDhcpOptionEightyTwoMode() {
		return getProperty("wsNetworkDhcpOptionEightyTwoMode");
	}

	public String getWsNetworkDhcpRelayServerIP() {
		return getProperty("wsNetworkDhcpRelayServerIP");
	}

	public String getWsNetworkDhcpRelayServerMode() {
		return getProperty("wsNetworkDhcpRelayServerMode");
	}

	public String getWsNetworkHideSSIDMode() {
		return getProperty("wsNetworkHideSSIDMode");
	}

	public String getWsNetworkId() {
		return getProperty("wsNetworkId");
	}

	public String getWsNetworkMACAuthenticationMode() {
		return getProperty("wsNetworkMACAuthenticationMode");
	}

	public String getWsNetworkMaxClients() {
		return getProperty("wsNetworkMaxClients");
	}

	public String getWsNetworkRadiusAccountingMode() {
		return getProperty("wsNetworkRadiusAccountingMode");
	}

	public String getWsNetworkSSID() {
		return getProperty("wsNetworkSSID");
	}

	public String getWsNetworkSecurityMode() {
		return getProperty("wsNetworkSecurityMode");
	}

	public String getWsNetworkSessionKeyRefreshRate() {
		return getProperty("wsNetworkSessionKeyRefreshRate");
	}

	public String getWsNetworkWPA2PreAuthenticationLimit() {
		return getProperty("wsNetworkWPA2PreAuthenticationLimit");
	}

	public String getWsNetworkWPA2PreAuthenticationMode() {
		return getProperty("wsNetworkWPA2PreAuthenticationMode");
	}

	public String getWsNetworkWPA2RoambackKeyCacheHoldtime() {
		return getProperty("wsNetworkWPA2RoambackKeyCacheHoldtime");
	}

	public String getWsNetworkWPACipherSuites() {
		return getProperty("wsNetworkWPACipherSuites");
	}

	public String getWsNetworkWPAKey() {
		return getProperty("wsNetworkWPAKey");
	}

	public String getWsNetworkWPAVersionsSupported() {
		return getProperty("wsNetworkWPAVersionsSupported");
	}

	public String getWsUseNetworkRadiusConfig() {
		return getProperty("wsUseNetworkRadiusConfig");
	}
}
