/*
 * Sends an IP address and an untyped info object, and also holds a ConfigDetails field that no
 * constructor sets, so it is filled only through setConfigDetails.
 */
package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.common.serializedStructure.ConfigDetails;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

public class PullConfiguredDetailsEvent extends SynchronousConfigurationManagerEvent
{
	private static final long serialVersionUID = 6668657581459578629L;
	private String ipAddress;
	/**
	 * Typed as Object, so any value is accepted and readers must cast it themselves.
	 */
	private Object infoDetails;
	private ConfigDetails configDetails;

	public PullConfiguredDetailsEvent()
	{
	}

	public PullConfiguredDetailsEvent(String ipAddress, Object infoDetails)
	{
		this.setIpAddress(ipAddress);
		this.setInfoDetails(infoDetails);
		// Only this constructor calls setTimeout(20000) on the superclass; the no-argument form
		// keeps whatever timeout the superclass holds.
		this.setTimeout(20000);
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

	public void setConfigDetails(ConfigDetails configDetails) {
		this.configDetails = configDetails;
	}

	public ConfigDetails getConfigDetails() {
		return configDetails;
	}

	public void setInfoDetails(Object infoDetails) {
		this.infoDetails = infoDetails;
	}

	public Object getInfoDetails() {
		return infoDetails;
	}
	
}
