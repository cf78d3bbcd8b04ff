package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileRateLimitInfo read from a device: each getter answers the property of its name.
 */
public class APProfileRateLimitInfo extends AccessControllerInfo<APProfileRateLimitInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileRateLimitInfo newInfo() {
		return new APProfileRateLimitInfo();
	}

	public String getWsAPProfileRateLimitIndexEntryCommittedRatest() {
		return getProperty("wsAPProfileRateLimitIndexEntryCommittedRatest");
	}

	public String getWsAPProfileRateLimitIndexEntryDestIP() {
		return getProperty("wsAPProfileRateLimitIndexEntryDestIP");
	}

	public String getWsAPProfileRateLimitIndexEntryDestMac() {
		return getProperty("wsAPProfileRateLimitIndexEntryDestMac");
	}

	public String getWsAPProfileRateLimitIndexEntryDestMacMask() {
		return getProperty("wsAPProfileRateLimitIndexEntryDestMacMask");
	}

	public String getWsAPProfileRateLimitIndexEntryDestMask() {
		return getProperty("wsAPProfileRateLimitIndexEntryDestMask");
	}

	public String getWsAPProfileRateLimitIndexEntryDestPort() {
		return getProperty("wsAPProfileRateLimitIndexEntryDestPort");
	}

	public String getWsAPProfileRateLimitIndexEntryProtocal() {
		return getProperty("wsAPProfileRateLimitIndexEntryProtocal");
	}

	public String getWsAPProfileRateLimitIndexEntrySourceIP() {
		return getProperty("wsAPProfileRateLimitIndexEntrySourceIP");
	}

	public String getWsAPProfileRateLimitIndexEntrySourceMac() {
		return getProperty("wsAPProfileRateLimitIndexEntrySourceMac");
	}

	public String getWsAPProfileRateLimitIndexEntrySourceMacMask() {
		return getProperty("wsAPProfileRateLimitIndexEntrySourceMacMask");
	}

	public String getWsAPProfileRateLimitIndexEntrySourceMask() {
		return getProperty("wsAPProfileRateLimitIndexEntrySourceMask");
	}

	public String getWsAPProfileRateLimitIndexEntrySourcePort() {
		return getProperty("wsAPProfileRateLimitIndexEntrySourcePort");
	}
}
