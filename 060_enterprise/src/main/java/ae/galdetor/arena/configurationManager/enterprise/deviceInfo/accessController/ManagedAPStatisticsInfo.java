package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * ManagedAPStatisticsInfo read from a device: each getter answers the property of its name.
 */
public class ManagedAPStatisticsInfo extends AccessControllerInfo<ManagedAPStatisticsInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ManagedAPStatisticsInfo newInfo() {
		return new ManagedAPStatisticsInfo();
	}

	public String getMacAddress() {
		return getProperty("macAddress");
	}

	public String getWsManagedAPEthernetBytesRecvd() {
		return getProperty("wsManagedAPEthernetBytesRecvd");
	}

	public String getWsManagedAPEthernetBytesTransmitted() {
		return getProperty("wsManagedAPEthernetBytesTransmitted");
	}

	public String getWsManagedAPWLANBytesRecvd() {
		return getProperty("wsManagedAPWLANBytesRecvd");
	}

	public String getWsManagedAPWLANBytesTransmitted() {
		return getProperty("wsManagedAPWLANBytesTransmitted");
	}
}
