/*
 * A profile device interface whose profile name is fixed as "acctonRateLimitProfile".
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

public class RateLimitProfileDeviceInterface extends ProfileDeviceInterface {

	public RateLimitProfileDeviceInterface() {
	}

	@Override
	protected String getProfileName() {
		return "acctonRateLimitProfile";
	}

}
