package ae.galdetor.arena.networkManager.server.activeMonitor;

/**
 * this class to tracking if device undr active mon is supported or not
 * 
 *
 */
public interface IDeviceSupportTracker {

	/**
	 * should be called by the job once its done snmpwalking this device
	 * @param ipAddress
	 */
	public void deviceSupported(String ipAddress);
	
	/**
	 * should be called by the job if its failed snmpwalking this device
	 * 
	 * @param ipAddress
	 */
	public void deviceNotSupported(String ipAddress);
	
	/**
	 * this should be called by ping scheduler if device is not reachable to not waste time snmp walking offline agents 
	 * because it will fail anyway 
	 * @param ipAddress
	 */
	public void deviceIsDown(String ipAddress);
	
	/**
	 * should be called by ping scheduler if device is online
	 * @param ipAddress
	 */
	public void deviceIsUp(String ipAddress);
	
}
