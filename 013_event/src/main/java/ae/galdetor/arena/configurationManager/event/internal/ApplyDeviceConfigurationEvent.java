/*
 * Synchronous configuration-manager event carrying an integer-keyed value map and, optionally, a
 * target IP address; one constructor takes both, another takes only the map.
 */
package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import java.util.Map;

public class ApplyDeviceConfigurationEvent extends SynchronousConfigurationManagerEvent
{

	private static final long serialVersionUID = -4365235770261L;
	private String ipAddress;
	/**
	 * Kept by reference, so the caller and the handler share one map instance.
	 */
	private Map<Integer,Object> propertyValueMap;
	
	@Deprecated
	public ApplyDeviceConfigurationEvent() {}
	
	public ApplyDeviceConfigurationEvent(String ipAddress, Map<Integer, Object> propertyValueMap) {
		super();
		setIpAddress(ipAddress);
		this.setPropertyValueMap(propertyValueMap);
	}
	
	/**
	 * Never sets the address, so getIpAddress returns null unless setIpAddress is called
	 * afterwards.
	 */
	public ApplyDeviceConfigurationEvent(Map<Integer, Object> propertyValueMap) {
		super();
		this.setPropertyValueMap(propertyValueMap);
	}

	@Override
	public void setIpAddress(String ipAddress) 
	{
		this.ipAddress = ipAddress;
		
	}

	@Override
	public String getIpAddress() 
	{
		return this.ipAddress;
	}

	public void setPropertyValueMap(Map<Integer,Object> propertyValueMap) {
		this.propertyValueMap = propertyValueMap;
	}

	public Map<Integer,Object> getPropertyValueMap() {
		return propertyValueMap;
	}

}
