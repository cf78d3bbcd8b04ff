/*
 * Synchronous configuration-manager event carrying a target IP address and a map from integer keys
 * to arbitrary values, set through the two-argument constructor or the setters and read back by
 * the handler.
 */
package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import java.util.Map;

public class ApplyACLConfigurationEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = -4365239399595770261L;
	private String ipAddress;
	/**
	 * Stored as passed, not copied, so later changes to the caller's map show through
	 * getPropertyValueMap.
	 */
	private Map<Integer,Object> propertyValueMap;
	
	/**
	 * Leaves both fields null until the setters run.
	 */
	@Deprecated
	public ApplyACLConfigurationEvent() {}
	
	public ApplyACLConfigurationEvent(String ipAddress, Map<Integer, Object> propertyValueMap) {
		super();
		setIpAddress(ipAddress);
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
