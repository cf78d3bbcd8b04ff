package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileRadioMCSIndexInfo read from a device: each getter answers the property of its name.
 */
public class APProfileRadioMCSIndexInfo extends AccessControllerInfo<APProfileRadioMCSIndexInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileRadioMCSIndexInfo newInfo() {
		return new APProfileRadioMCSIndexInfo();
	}

	public String getWsAPProfileIdMCS() {
		return getProperty("wsAPProfileIdMCS");
	}

	public String getWsAPRadioInterfaceMCS() {
		return getProperty("wsAPRadioInterfaceMCS");
	}

	public String getWsAPRadioMCSIndexAvailable() {
		return getProperty("wsAPRadioMCSIndexAvailable");
	}

	public String getWsAPRadioMCSIndexValue() {
		return getProperty("wsAPRadioMCSIndexValue");
	}
}
