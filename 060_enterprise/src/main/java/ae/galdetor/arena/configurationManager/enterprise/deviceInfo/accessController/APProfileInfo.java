package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileInfo read from a device: each getter answers the property of its name.
 */
public class APProfileInfo extends AccessControllerInfo<APProfileInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileInfo newInfo() {
		return new APProfileInfo();
	}

	public String getWsAPEth1VlanId() {
		return getProperty("wsAPEth1VlanId");
	}

	public String getWsAPEth1VlanTag() {
		return getProperty("wsAPEth1VlanTag");
	}

	public String getWsAPHardwareTypeID() {
		return getProperty("wsAPHardwareTypeID");
	}

	public String getWsAPProfileAPLoadBalance() {
		return getProperty("wsAPProfileAPLoadBalance");
	}

	public String getWsAPProfileAPLoadBalancePolicy() {
		return getProperty("wsAPProfileAPLoadBalancePolicy");
	}

	public String getWsAPProfileApLoadBalanceAssociatedClientNumber() {
		return getProperty("wsAPProfileApLoadBalanceAssociatedClientNumber");
	}

	public String getWsAPProfileApLoadBalanceAverageTolerance() {
		return getProperty("wsAPProfileApLoadBalanceAverageTolerance");
	}

	public String getWsAPProfileApLoadBalanceBlockTime() {
		return getProperty("wsAPProfileApLoadBalanceBlockTime");
	}

	public String getWsAPProfileApLoadBalanceMaskOutTime() {
		return getProperty("wsAPProfileApLoadBalanceMaskOutTime");
	}

	public String getWsAPProfileApLoadBalanceReBalanceTime() {
		return getProperty("wsAPProfileApLoadBalanceReBalanceTime");
	}

	public String getWsAPProfileDhcpRelayServerIP() {
		return getProperty("wsAPProfileDhcpRelayServerIP");
	}

	public String getWsAPProfileDhcpRelayServerIP2nd() {
		return getProperty("wsAPProfileDhcpRelayServerIP2nd");
	}

	public String getWsAPProfileDisconnAPFwdingMode() {
		return getProperty("wsAPProfileDisconnAPFwdingMode");
	}

	public String getWsAPProfileDisconnAPMgmtMode() {
		return getProperty("wsAPProfileDisconnAPMgmtMode");
	}

	public String getWsAPProfileIPACLDenyMode() {
		return getProperty("wsAPProfileIPACLDenyMode");
	}

	public String getWsAPProfileIPACLStatus() {
		return getProperty("wsAPProfileIPACLStatus");
	}

	public String getWsAPProfileId() {
		return getProperty("wsAPProfileId");
	}

	public String getWsAPProfileName() {
		return getProperty("wsAPProfileName");
	}

	public String getWsAPProfileRemotePacketCaptureDuration() {
		return getProperty("wsAPProfileRemotePacketCaptureDuration");
	}

	public String getWsAPProfileRemotePacketCaptureFilesize() {
		return getProperty("wsAPProfileRemotePacketCaptureFilesize");
	}

	public String getWsAPProfileRemotePacketCaptureInterface() {
		return getProperty("wsAPProfileRemotePacketCaptureInterface");
	}

	public String getWsAPProfileRemotePacketCaptureServerIP() {
		return getProperty("wsAPProfileRemotePacketCaptureServerIP");
	}

	public String getWsAPWiredDetectionVlanId() {
		return getProperty("wsAPWiredDetectionVlanId");
	}
}
