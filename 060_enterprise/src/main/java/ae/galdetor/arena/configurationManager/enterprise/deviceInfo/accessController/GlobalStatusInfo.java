package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * GlobalStatusInfo read from a device: each getter answers the property of its name.
 */
public class GlobalStatusInfo extends AccessControllerInfo<GlobalStatusInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected GlobalStatusInfo newInfo() {
		return new GlobalStatusInfo();
	}

	public String getWsTotalAuthenticatedClients() {
		return getProperty("wsTotalAuthenticatedClients");
	}

	public String getWsTotalConnectionFailedAPs() {
		return getProperty("wsTotalConnectionFailedAPs");
	}

	public String getWsTotalManagedAPs() {
		return getProperty("wsTotalManagedAPs");
	}

	public String getWsTotalRogueAPs() {
		return getProperty("wsTotalRogueAPs");
	}

	public String getWsTotalUnknownAPs() {
		return getProperty("wsTotalUnknownAPs");
	}

	public String getWsWLANUtilization() {
		return getProperty("wsWLANUtilization");
	}
}
