package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * KnownClientsInfo read from a device: each getter answers the property of its name.
 */
public class KnownClientsInfo extends AccessControllerInfo<KnownClientsInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected KnownClientsInfo newInfo() {
		return new KnownClientsInfo();
	}

	public String getMacAddress() {
		return getProperty("macAddress");
	}

	public String getWsKnownClientAuthAction() {
		return getProperty("wsKnownClientAuthAction");
	}

	public String getWsKnownClientName() {
		return getProperty("wsKnownClientName");
	}
}
