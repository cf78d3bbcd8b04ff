package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileIPACLInfo read from a device: each getter answers the property of its name.
 */
public class APProfileIPACLInfo extends AccessControllerInfo<APProfileIPACLInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileIPACLInfo newInfo() {
		return new APProfileIPACLInfo();
	}

	public String getWsAPProfileIPACLIndexEntryDestIP() {
		return getProperty("wsAPProfileIPACLIndexEntryDestIP");
	}

	public String getWsAPProfileIPACLIndexEntryDestMask() {
		return getProperty("wsAPProfileIPACLIndexEntryDestMask");
	}

	public String getWsAPProfileIPACLIndexEntryDestPort() {
		return getProperty("wsAPProfileIPACLIndexEntryDestPort");
	}

	public String getWsAPProfileIPACLIndexEntryProtocal() {
		return getProperty("wsAPProfileIPACLIndexEntryProtocal");
	}

	public String getWsAPProfileIPACLIndexEntrySourceIP() {
		return getProperty("wsAPProfileIPACLIndexEntrySourceIP");
	}

	public String getWsAPProfileIPACLIndexEntrySourceMask() {
		return getProperty("wsAPProfileIPACLIndexEntrySourceMask");
	}

	public String getWsAPProfileIPACLIndexEntrySourcePort() {
		return getProperty("wsAPProfileIPACLIndexEntrySourcePort");
	}
}
