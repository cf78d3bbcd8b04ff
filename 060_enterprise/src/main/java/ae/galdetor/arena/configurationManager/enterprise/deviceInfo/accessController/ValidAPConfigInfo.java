package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * ValidAPConfigInfo read from a device: each getter answers the property of its name.
 */
public class ValidAPConfigInfo extends AccessControllerInfo<ValidAPConfigInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ValidAPConfigInfo newInfo() {
		return new ValidAPConfigInfo();
	}

	public String getMacAddress() {
		return getProperty("macAddress");
	}

	public String getWsAPLocation() {
		return getProperty("wsAPLocation");
	}

	public String getWsAPMode() {
		return getProperty("wsAPMode");
	}

	public String getWsAPRadio1Channel() {
		return getProperty("wsAPRadio1Channel");
	}

	public String getWsAPRadio1TxPowerDbm() {
		return getProperty("wsAPRadio1TxPowerDbm");
	}

	public String getWsAPRadio2Channel() {
		return getProperty("wsAPRadio2Channel");
	}

	public String getWsAPRadio2TxPowerDbm() {
		return getProperty("wsAPRadio2TxPowerDbm");
	}

	public String getWsUseAPProfileId() {
		return getProperty("wsUseAPProfileId");
	}
}
