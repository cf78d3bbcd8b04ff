package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.InfoStatus;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DhcpPolicy;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 *
 * This handler class handles the synchronous internal event i.e. ApplyDeviceConfigurationEvent 
 * when the configuration is applied to the physical device.
 *
 */
public class ApplyDeviceConfigurationEventHandler extends AbstractInternalConfigurationEventHandler {	
	
	/**
	 * Apply Device Configuration Event ID
	 */
	public static String Apply_Device_Configuration_Event_Id ;
	

	@Override
	protected String getHandleableEventId() {
		return Apply_Device_Configuration_Event_Id ;
	}	
	
		
	private int getInfoStatusValue(Object infoStatus) {
		// The value must be a non-null Boolean. Anything else throws.
		Boolean state = (Boolean) infoStatus ;
		
		if(state) {
			return InfoStatus.enable.ordinal();
		}
		
		return InfoStatus.disable.ordinal();
	}
	
	
	
	/**
	 * Matching is exact and case-sensitive. Any other text returns 21, and a null value throws.
	 */
	private int getPolicyValue(Object optionPolicy) {
		String policyState = optionPolicy.toString();
		
		if(policyState.equals("Drop")) {
			return DhcpPolicy.getDropValue();
		}
		
		if(policyState.equals("Keep")) {
			return DhcpPolicy.getKeepValue();
		}
		
		if(policyState.equals("Replace")) {
			return DhcpPolicy.getReplaceValue();
		}	
		
		return 21;
	}

		
	
	
	/**
	 * Apply the device configuration to a physical device
	 * 
	 * DDE is invoked to apply the configuration
	 * 
	 * This method first finds the group of the property if it is eventGroup1,eventGroup2 or eventGroup3
	 * the. It calls the eventGroup1, eventGroup2 or eventGroup3 method to create ddeaction accrodingly 
	 * 
	 */
	@Override
	protected void handleEvent(
			SynchronousConfigurationManagerEvent synchronousEvent) throws ConfModelException {		
		if(log.isDebugEnabled()) {	
			log.debug("=============STARTING HANDLER APPLY DEVICE CONFIGURATION EVENT=================");
		}
		
		// Start with a failed result so that a failed assertion or exception below leaves the
		// event marked as failed.
		synchronousEvent.setResult(false);
		
		// Casting through Object lets this compile even if the types are unrelated. Any event that
		// is not an ApplyDeviceConfigurationEvent at runtime throws ClassCastException.
		ApplyDeviceConfigurationEvent event = (ApplyDeviceConfigurationEvent) (Object) synchronousEvent;
				
		// Get ip address
		String ipAddress = event.getIpAddress();
		Assert.isNotNull(ipAddress,"Device's ipaddress cannot be NULL");

		// Get changed values
		Map<Integer,Object> changedProperties = event.getPropertyValueMap();
		Assert.isNotNull(changedProperties, "Changed properties cannot be NULL");
		
		if(log.isDebugEnabled()) {
			log.debug("Ip Address : " + ipAddress);
		}
		
		Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);		
		Assert.isNotNull(device, "Device from DB cannot be NULL");
		
		if(log.isDebugEnabled()) {			
			log.debug("Device got succesfully from DB.");
		}
		
			
		Set<Map.Entry<Integer,Object>> changedPropertiesSet = changedProperties.entrySet();	
				
		List<Action> ddeActions = new ArrayList<Action>(2);
		
		// Actions are queued in the map's iteration order.
		for(Map.Entry<Integer,Object> property : changedPropertiesSet) {
			if(log.isDebugEnabled()) {
				log.debug("Property Key:" + property.getKey());
				log.debug("Property Value:" + property.getValue());
			}
			
			// Route by property key: below 1544 goes to group 1, 1544 to 1850 to group 2, 1851 and
			// up to group 3. Only group 1 also needs the IP address.
			if(property.getKey() < 1544) {
				ddeActions.addAll(eventGroup1(property, ipAddress));
			} 
			else if(property.getKey() < 1851) {
				ddeActions.addAll(eventGroup2(property));
			}
			else {
				ddeActions.addAll(eventGroup3(property));
			}
		}	
				
		Boolean outcome;
		
		try {			
			Object resultObject = DeviceDriverEngine.getInstance().executeAction(device.getIpaddress(), device.getSysoid(), ddeActions); 
							
			// A List result counts as success. Any other result must be a Boolean, or the cast
			// throws.
			if(resultObject instanceof List<?>) {
				outcome = true;
			}
			else {
				outcome = (Boolean) resultObject;
			}
			
			synchronousEvent.setResult(outcome);
			
			if(log.isDebugEnabled()) {
				log.debug("DDE executed the action and the result is : "+ outcome);	
			}
		} catch (ArenaException e) {
			log.error("Exception caught while applying configuration " + e);
			// The result stays false. The ArenaException's error code is carried into the
			// ConfModelException.
			throw new ConfModelException("Failed to configure device : " + ipAddress + " due to " + e.getMessage(),e.getErrorCode());
		}		
		
		if(log.isDebugEnabled()) {
			log.debug("Setting result in the ApplyDeviceConfigurationEvent " + outcome) ;
		}
		
		event.setResult(outcome);
		
		if(log.isDebugEnabled()) {
			log.debug("=============QUITTING HANDLER APPLY DEVICE CONFIGURATION EVENT=================");
		}
	}


}
