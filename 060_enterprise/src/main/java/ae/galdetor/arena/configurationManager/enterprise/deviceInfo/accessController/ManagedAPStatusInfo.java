package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * ManagedAPStatusInfo read from a device: each getter answers the property of its name.
 */
public class ManagedAPStatusInfo extends AccessControllerInfo<ManagedAPStatusInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ManagedAPStatusInfo newInfo() {
		return new ManagedAPStatusInfo();
	}

	public String getMacAddress() {
		return getProperty("macAddress");
	}

	public String getWsManagedAPCfgStatus() {
		return getProperty("wsManagedAPCfgStatus");
	}

	public String getWsManagedAPCpuLoading() {
		return getProperty("wsManagedAPCpuLoading");
	}

	public String getWsManagedAPEth1status() {
		return getProperty("wsManagedAPEth1status");
	}

	public String getWsManagedAPIpAddress() {
		return getProperty("wsManagedAPIpAddress");
	}

	public String getWsManagedAPLocation() {
		return getProperty("wsManagedAPLocation");
	}

	public String getWsManagedAPManagingSwitch() {
		return getProperty("wsManagedAPManagingSwitch");
	}

	public String getWsManagedAPMemUsage() {
		return getProperty("wsManagedAPMemUsage");
	}

	public String getWsManagedAPSerialNumber() {
		return getProperty("wsManagedAPSerialNumber");
	}

	public String getWsManagedAPSoftwareVersion() {
		return getProperty("wsManagedAPSoftwareVersion");
	}

	public String getWsManagedAPStatus() {
		return getProperty("wsManagedAPStatus");
	}

	public String getWsManagedAPProfileId() {
		return getProperty("wsManagedAPProfileId");
	}

	public String getWsManagedAPSwitchMacAddress() {
		return getProperty("wsManagedAPSwitchMacAddress");
	}

	public String getWsManagedAPSysUpTime() {
		return getProperty("wsManagedAPSysUpTime");
	}
}
