package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileVAPInfo read from a device: each getter answers the property of its name.
 */
public class APProfileVAPInfo extends AccessControllerInfo<APProfileVAPInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileVAPInfo newInfo() {
		return new APProfileVAPInfo();
	}

	public String getWsAPProfileIdVAP() {
		return getProperty("wsAPProfileIdVAP");
	}

	public String getWsAPRadioInterfaceVAP() {
		return getProperty("wsAPRadioInterfaceVAP");
	}

	public String getWsVAPId() {
		return getProperty("wsVAPId");
	}

	public String getWsVAPMode() {
		return getProperty("wsVAPMode");
	}

	public String getWsVAPNetworkId() {
		return getProperty("wsVAPNetworkId");
	}
}
