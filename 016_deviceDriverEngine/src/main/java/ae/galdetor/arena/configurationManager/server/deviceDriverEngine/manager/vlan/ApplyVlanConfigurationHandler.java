/*
 * Applies VLAN property changes from a configuration event to one device. handleEvent checks the
 * event's address and property map, and loads the device with its SNMP profile from the database.
 * It then turns each changed property into device-driver Actions and runs them all in one
 * DeviceDriverEngine call. The event's result stays false unless that call returns true. Failures
 * surface as ConfModelException, while failed assertions and unknown property ids throw runtime
 * exceptions.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.ApplyACLConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.AbstractInternalConfigurationEventHandler;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * Handle applying vlan configuration event
 *
 */
public class ApplyVlanConfigurationHandler extends AbstractInternalConfigurationEventHandler {

	/**
	 * Public, mutable and not assigned here; getHandleableEventId returns whatever value it holds
	 * when asked, including null.
	 */
	public static String Apply_Vlan_Configuration_Event_Id;

	@Override
	protected String getHandleableEventId() {
		return ApplyVlanConfigurationHandler.Apply_Vlan_Configuration_Event_Id;
	}

	@Override
	protected void handleEvent(SynchronousConfigurationManagerEvent genericEvent) throws ConfModelException {

		if (log.isDebugEnabled()) {
			log.debug("=============STARTING HANDLER APPLY ACL CONFIGURATION EVENT=================");
		}
		// Cleared first so that any exception thrown below leaves the event reporting failure.
		genericEvent.setResult(false);

		// Cast through Object to the ACL event type, which supplies the address and the property
		// map; an event of another type fails here with ClassCastException.
		ApplyACLConfigurationEvent event = (ApplyACLConfigurationEvent) (Object) genericEvent;
		String ipAddress = event.getIpAddress();
		// Eclipse's Assert throws AssertionFailedException, a runtime exception, rather than
		// ConfModelException.
		Assert.isNotNull(ipAddress, "Device's ipaddress cannot be NULL");
		Map<Integer, Object> changedProperties = event.getPropertyValueMap();
		Assert.isNotNull(changedProperties, "Changed properties cannot be NULL");

		if (log.isDebugEnabled()) {
			log.debug("Ip Address : " + ipAddress);
		}

		Device device;
		try {
			// get the device object
			device = DeviceDAO.getInstance().getLightweightDeviceByIPWithSnmpProfile(ipAddress);
		} catch (Exception ex) {
			throw new ConfModelException("could not contact device, ", ex);
		}
		Assert.isNotNull(device, "Device from DB cannot be NULL");

		if (log.isDebugEnabled()) {
			log.debug("Device got succesfully from DB.");
		}

		Set<Map.Entry<Integer, Object>> changedPropertiesSet = changedProperties.entrySet();
		
		List<Action> ddeActions = new ArrayList<Action>();
		for (Iterator<Map.Entry<Integer, Object>> iterator = changedPropertiesSet.iterator(); iterator.hasNext();) {
			Map.Entry<Integer, Object> property = iterator.next();
			// Only property 1001 is understood; its value is passed on as a map to
			// VlanDeviceInterface. Any other id throws before any action is executed, so no device
			// change is made for that event.
			switch(property.getKey()) {
			case 1001:
				ddeActions.addAll(new VlanDeviceInterface().createActions(ipAddress, property.getKey(), (Map)property.getValue()));
				break;
			 default:
				 throw new IllegalArgumentException("could not handle property with id " + property.getKey());			 
			}
		}
		// The device's stored address and system object id, not the event's address, are passed to
		// the engine.
		Boolean result;
		try {
			// execute all the actions on the device
			result = (Boolean) DeviceDriverEngine.getInstance().executeAction(device.getIpaddress(), device
					.getSysoid(), ddeActions);
			
			genericEvent.setResult(result);
			if (log.isDebugEnabled()) {
				log.debug("DDE executed the action and the result is : " + result);
			}
			
		} catch (ArenaException e) {
			log.error("Exception caught while applying configuration " + e);

			// Only the message and error code of the ArenaException are carried into the new
			// exception.
			throw new ConfModelException("Failed to configure device : " + ipAddress + " due to " + e.getMessage(), e
					.getErrorCode());
		}
		// A false result from the engine becomes an exception, so callers see either success or a
		// thrown error.
		if (!result) {
			log.error("Failed to configure device " + result);
			throw new ConfModelException("DDE Failed to configure device");
		}

		if (log.isDebugEnabled()) {
			log.debug("Setting result in the ApplyDeviceConfigurationEvent " + result);
		}
		event.setResult(result);

		if (log.isDebugEnabled()) {
			log.debug("=============QUITTING HANDLER APPLY DEVICE CONFIGURATION EVENT=================");
		}

	}
}
