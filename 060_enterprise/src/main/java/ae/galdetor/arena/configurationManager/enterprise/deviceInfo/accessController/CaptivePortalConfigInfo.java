package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * CaptivePortalConfigInfo read from a device: each getter answers the property of its name.
 */
public class CaptivePortalConfigInfo extends AccessControllerInfo<CaptivePortalConfigInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected CaptivePortalConfigInfo newInfo() {
		return new CaptivePortalConfigInfo();
	}

	public String getCpCaptivePortalAdminMode() {
		return getProperty("cpCaptivePortalAdminMode");
	}

	public String getCpCaptivePortalConfigName() {
		return getProperty("cpCaptivePortalConfigName");
	}

	public String getCpCaptivePortalIdleTimeout() {
		return getProperty("cpCaptivePortalIdleTimeout");
	}

	public String getCpCaptivePortalInstanceId() {
		return getProperty("cpCaptivePortalInstanceId");
	}

	public String getCpCaptivePortalMaxBandwidthDown() {
		return getProperty("cpCaptivePortalMaxBandwidthDown");
	}

	public String getCpCaptivePortalMaxBandwidthUp() {
		return getProperty("cpCaptivePortalMaxBandwidthUp");
	}

	public String getCpCaptivePortalMaxInputOctets() {
		return getProperty("cpCaptivePortalMaxInputOctets");
	}

	public String getCpCaptivePortalMaxOutputOctets() {
		return getProperty("cpCaptivePortalMaxOutputOctets");
	}

	public String getCpCaptivePortalMaxTotalOctets() {
		return getProperty("cpCaptivePortalMaxTotalOctets");
	}

	public String getCpCaptivePortalProtocolMode() {
		return getProperty("cpCaptivePortalProtocolMode");
	}

	public String getCpCaptivePortalRadiusAuthServer() {
		return getProperty("cpCaptivePortalRadiusAuthServer");
	}

	public String getCpCaptivePortalRedirectURL() {
		return getProperty("cpCaptivePortalRedirectURL");
	}

	public String getCpCaptivePortalSessionTimeout() {
		return getProperty("cpCaptivePortalSessionTimeout");
	}

	public String getCpCaptivePortalURLRedirectMode() {
		return getProperty("cpCaptivePortalURLRedirectMode");
	}

	public String getCpCaptivePortalUserGroup() {
		return getProperty("cpCaptivePortalUserGroup");
	}

	public String getCpCaptivePortalUserLogoutMode() {
		return getProperty("cpCaptivePortalUserLogoutMode");
	}

	public String getCpCaptivePortalVerificationMode() {
		return getProperty("cpCaptivePortalVerificationMode");
	}
}
