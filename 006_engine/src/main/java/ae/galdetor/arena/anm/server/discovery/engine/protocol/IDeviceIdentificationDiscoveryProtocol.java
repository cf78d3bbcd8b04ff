package ae.galdetor.arena.anm.server.discovery.engine.protocol;

/**
 * Device identification discovery protocol interface
 * 
 */
public interface IDeviceIdentificationDiscoveryProtocol extends
		IDiscoveryProtocol {

	/**
	 * Constant value to identify no alternative type when processing devices
	 */
	int NO_ALTERNATIVE = -1;

	/**
	 * Returns current alternative type set by this processor
	 * 
	 * @return
	 */
	public int getAlternative();

	/**
	 * Indicates whether device is identified or not
	 * 
	 * @return
	 */
	public boolean identified();
}
