package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileRadioEligibleChannelsInfo read from a device: each getter answers the property of its name.
 */
public class APProfileRadioEligibleChannelsInfo extends AccessControllerInfo<APProfileRadioEligibleChannelsInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileRadioEligibleChannelsInfo newInfo() {
		return new APProfileRadioEligibleChannelsInfo();
	}

	public String getWsAPProfileIdEC() {
		return getProperty("wsAPProfileIdEC");
	}

	public String getWsAPRadioInterfaceEC() {
		return getProperty("wsAPRadioInterfaceEC");
	}

	public String getWsEligibleChannel() {
		return getProperty("wsEligibleChannel");
	}
}
