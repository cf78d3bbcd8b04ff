package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileRadioSupportedChannelsInfo read from a device: each getter answers the property of its name.
 */
public class APProfileRadioSupportedChannelsInfo extends AccessControllerInfo<APProfileRadioSupportedChannelsInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileRadioSupportedChannelsInfo newInfo() {
		return new APProfileRadioSupportedChannelsInfo();
	}

	public String getWsAPProfileIdSC() {
		return getProperty("wsAPProfileIdSC");
	}

	public String getWsAPRadioInterfaceSC() {
		return getProperty("wsAPRadioInterfaceSC");
	}

	public String getWsSupportedChannel() {
		return getProperty("wsSupportedChannel");
	}
}
