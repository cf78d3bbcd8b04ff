package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * RfScanAPInfo read from a device: each getter answers the property of its name.
 */
public class RfScanAPInfo extends AccessControllerInfo<RfScanAPInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected RfScanAPInfo newInfo() {
		return new RfScanAPInfo();
	}

	public String getAddress() {
		return getProperty("address");
	}

	public String getWsRFScanAPAdHoc() {
		return getProperty("wsRFScanAPAdHoc");
	}

	public String getWsRFScanAPBSSID() {
		return getProperty("wsRFScanAPBSSID");
	}

	public String getWsRFScanAPChannel() {
		return getProperty("wsRFScanAPChannel");
	}

	public String getWsRFScanAPDiscoveredAge() {
		return getProperty("wsRFScanAPDiscoveredAge");
	}

	public String getWsRFScanAPDot11acMode() {
		return getProperty("wsRFScanAPDot11acMode");
	}

	public String getWsRFScanAPDot11nMode() {
		return getProperty("wsRFScanAPDot11nMode");
	}

	public String getWsRFScanAPHighRate() {
		return getProperty("wsRFScanAPHighRate");
	}

	public String getWsRFScanAPPhysicalMode() {
		return getProperty("wsRFScanAPPhysicalMode");
	}

	public String getWsRFScanAPSSID() {
		return getProperty("wsRFScanAPSSID");
	}

	public String getWsRFScanAPSecurityMode() {
		return getProperty("wsRFScanAPSecurityMode");
	}

	public String getWsRFScanAPStatus() {
		return getProperty("wsRFScanAPStatus");
	}
}
