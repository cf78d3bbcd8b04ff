package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * ManagedAPResourceInfo read from a device: each getter answers the property of its name.
 */
public class ManagedAPResourceInfo extends AccessControllerInfo<ManagedAPResourceInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ManagedAPResourceInfo newInfo() {
		return new ManagedAPResourceInfo();
	}

	public String getMacAddress() {
		return getProperty("macAddress");
	}

	public String getWsManagedAPCpuLoading() {
		return getProperty("wsManagedAPCpuLoading");
	}

	public String getWsManagedAPEthernetBytesRecvd() {
		return getProperty("wsManagedAPEthernetBytesRecvd");
	}

	public String getWsManagedAPEthernetBytesTransmitted() {
		return getProperty("wsManagedAPEthernetBytesTransmitted");
	}

	public String getWsManagedAPMemUsage() {
		return getProperty("wsManagedAPMemUsage");
	}

	public String getWsManagedAPWLANBytesRecvd() {
		return getProperty("wsManagedAPWLANBytesRecvd");
	}

	public String getWsManagedAPWLANBytesTransmitted() {
		return getProperty("wsManagedAPWLANBytesTransmitted");
	}
}
