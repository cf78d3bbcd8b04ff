/*
 * A line-profile device interface whose profile name comes from a RateLimitProfileDeviceInterface
 * instance.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

public class RateLimitDeviceInterface2 extends LineProfileDeviceInterface {

	private static RateLimitProfileDeviceInterface NAME = new RateLimitProfileDeviceInterface();

	public RateLimitDeviceInterface2() {
		// do nothing
	}


	@Override
	protected String getProfileName() {
		return NAME.getProfileName();
	}

}
