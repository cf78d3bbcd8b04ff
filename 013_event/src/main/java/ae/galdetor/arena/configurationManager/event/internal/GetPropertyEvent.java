package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import java.util.Map;

/**
 * Bundles an IP address with either an integer-keyed value map or a property name plus profile
 * name, depending on which constructor is used; each constructor fills only its own group and
 * leaves the other null.
 */
public class GetPropertyEvent extends SynchronousConfigurationManagerEvent
{
	private static final long serialVersionUID = 1L;
	private String ipAddress;
	private Map<Integer,Object> propertyValueMap ;
	private String property;
	private String profileName;
	
	@Override
	public String getIpAddress()
	{
		return ipAddress;
	}
	
    /**
     * Leaves all four fields null; the setters fill them afterwards.
     */
    public GetPropertyEvent() {}
	
	/**
	 * Map form: property and profileName stay null.
	 */
	public GetPropertyEvent(String ipAddress, Map<Integer, Object> map) 
	{
		this.ipAddress = ipAddress;
		this.propertyValueMap = map;
	}
	
	/**
	 * Name form: propertyValueMap stays null, so getPropertyValueMap returns null for events built
	 * this way.
	 */
	public GetPropertyEvent(String ipAddress, String property, String profileName)
	{
		super();
		this.ipAddress = ipAddress;
		this.property = property;
		this.profileName = profileName;
	}
		
	@Override
	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public Map<Integer, Object> getPropertyValueMap() {
		return propertyValueMap;
	}

	public void setPropertyValueMap(Map<Integer, Object> propertyValueMap) {
		this.propertyValueMap = propertyValueMap;
	}

	public void setProperty(String property) 
	{
		this.property = property;
	}

	public String getProperty() 
	{
		return this.property;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getProfileName() {
		return profileName;
	}
	
}
