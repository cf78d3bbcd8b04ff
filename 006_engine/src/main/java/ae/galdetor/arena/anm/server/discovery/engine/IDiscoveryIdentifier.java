/*
 * Contract for reading system details from a Device given through setDevice, returned as strings
 * plus an interface-status map; DiscoveryPlugin keeps only one such implementation.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.Map;

public interface IDiscoveryIdentifier {

	public void setDevice(Device device);
	
	public String getSysUptime();	
	public String getSysContact();	
	public String getSysName();
	public String getSysLocation();	
	public String getSysDescription();
	public String getMacaddress();
	public Map<String,String> getInterfaceStatus();	
	public String getSwVersion();
	public String getSerialNumber();
	public String getAPSwVersion();
	public void setPrivateMibOid();

}
