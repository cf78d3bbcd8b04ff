package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * SystemResourceMgmtInfo read from a device: each getter answers the property of its name.
 */
public class SystemResourceMgmtInfo extends AccessControllerInfo<SystemResourceMgmtInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected SystemResourceMgmtInfo newInfo() {
		return new SystemResourceMgmtInfo();
	}

	public String getAgentSwitchCpuProcessMemAvailable() {
		return getProperty("agentSwitchCpuProcessMemAvailable");
	}

	public String getAgentSwitchCpuProcessMemFree() {
		return getProperty("agentSwitchCpuProcessMemFree");
	}

	public String getAgentSwitchCpuProcessTotalUtilization() {
		return getProperty("agentSwitchCpuProcessTotalUtilization");
	}
}
