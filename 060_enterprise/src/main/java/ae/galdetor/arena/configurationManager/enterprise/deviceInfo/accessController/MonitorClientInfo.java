package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * MonitorClientInfo read from a device: each getter answers the property of its name.
 */
public class MonitorClientInfo extends AccessControllerInfo<MonitorClientInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected MonitorClientInfo newInfo() {
		return new MonitorClientInfo();
	}

	public String getMacAddress() {
		return getProperty("macAddress");
	}

	public String getWsAssociatedClientAPMacAddress() {
		return getProperty("wsAssociatedClientAPMacAddress");
	}

	public String getWsAssociatedClientAssociatingSwitch() {
		return getProperty("wsAssociatedClientAssociatingSwitch");
	}

	public String getWsAssociatedClientAuthenticationType() {
		return getProperty("wsAssociatedClientAuthenticationType");
	}

	public String getWsAssociatedClientBSSID() {
		return getProperty("wsAssociatedClientBSSID");
	}

	public String getWsAssociatedClientBytesRxUsageRatio() {
		return getProperty("wsAssociatedClientBytesRxUsageRatio");
	}

	public String getWsAssociatedClientBytesTxUsageRatio() {
		return getProperty("wsAssociatedClientBytesTxUsageRatio");
	}

	public String getWsAssociatedClientChannel() {
		return getProperty("wsAssociatedClientChannel");
	}

	public String getWsAssociatedClientConnType() {
		return getProperty("wsAssociatedClientConnType");
	}

	public String getWsAssociatedClientDot11nCapable() {
		return getProperty("wsAssociatedClientDot11nCapable");
	}

	public String getWsAssociatedClientIpAddress() {
		return getProperty("wsAssociatedClientIpAddress");
	}

	public String getWsAssociatedClientIpV6Address() {
		return getProperty("wsAssociatedClientIpV6Address");
	}

	public String getWsAssociatedClientNetBiosName() {
		return getProperty("wsAssociatedClientNetBiosName");
	}

	public String getWsAssociatedClientNwTime() {
		return getProperty("wsAssociatedClientNwTime");
	}

	public String getWsAssociatedClientRadioInterface() {
		return getProperty("wsAssociatedClientRadioInterface");
	}

	public String getWsAssociatedClientSSID() {
		return getProperty("wsAssociatedClientSSID");
	}

	public String getWsAssociatedClientSessionBytesRecvd() {
		return getProperty("wsAssociatedClientSessionBytesRecvd");
	}

	public String getWsAssociatedClientSessionBytesTransmitted() {
		return getProperty("wsAssociatedClientSessionBytesTransmitted");
	}

	public String getWsAssociatedClientStatus() {
		return getProperty("wsAssociatedClientStatus");
	}

	public String getWsAssociatedClientStbcCapable() {
		return getProperty("wsAssociatedClientStbcCapable");
	}

	public String getWsAssociatedClientSwitchIpAddress() {
		return getProperty("wsAssociatedClientSwitchIpAddress");
	}

	public String getWsAssociatedClientSwitchMacAddress() {
		return getProperty("wsAssociatedClientSwitchMacAddress");
	}

	public String getWsAssociatedClientTxDataRate() {
		return getProperty("wsAssociatedClientTxDataRate");
	}

	public String getWsAssociatedClientUserName() {
		return getProperty("wsAssociatedClientUserName");
	}

	public String getWsAssociatedClientVLAN() {
		return getProperty("wsAssociatedClientVLAN");
	}
}
