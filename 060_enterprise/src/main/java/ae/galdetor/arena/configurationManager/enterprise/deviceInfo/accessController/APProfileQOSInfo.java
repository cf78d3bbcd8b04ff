package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileQOSInfo read from a device: each getter answers the property of its name.
 */
public class APProfileQOSInfo extends AccessControllerInfo<APProfileQOSInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileQOSInfo newInfo() {
		return new APProfileQOSInfo();
	}

	public String getWsAPEDCAAIFS() {
		return getProperty("wsAPEDCAAIFS");
	}

	public String getWsAPEDCAMaxBurst() {
		return getProperty("wsAPEDCAMaxBurst");
	}

	public String getWsAPEDCAMaxContentionWindow() {
		return getProperty("wsAPEDCAMaxContentionWindow");
	}

	public String getWsAPEDCAMinContentionWindow() {
		return getProperty("wsAPEDCAMinContentionWindow");
	}

	public String getWsAPProfileIdQoS() {
		return getProperty("wsAPProfileIdQoS");
	}

	public String getWsAPRadioInterfaceQoS() {
		return getProperty("wsAPRadioInterfaceQoS");
	}

	public String getWsQOSQueueId() {
		return getProperty("wsQOSQueueId");
	}

	public String getWsStationEDCAAIFS() {
		return getProperty("wsStationEDCAAIFS");
	}

	public String getWsStationEDCAMaxContentionWindow() {
		return getProperty("wsStationEDCAMaxContentionWindow");
	}

	public String getWsStationEDCAMinContentionWindow() {
		return getProperty("wsStationEDCAMinContentionWindow");
	}

	public String getWsStationEDCATXOPLimit() {
		return getProperty("wsStationEDCATXOPLimit");
	}
}
