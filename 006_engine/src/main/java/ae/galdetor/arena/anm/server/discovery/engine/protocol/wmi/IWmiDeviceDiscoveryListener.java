package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

/**
 * add the method defined by this listener in your class to receive when a
 * device is discovered using wmi or when it is aboutToRundiscovery
 */
public interface IWmiDeviceDiscoveryListener {

	/**
	 * Called with the address of a device once its WMI discovery has finished.
	 */
	public void discoveryDone(String ipaddress);

	public void discoveryAboutToRun(String ipaddress);
}
