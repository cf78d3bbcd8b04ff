/*
 * Handles the apply-ACL event. It reads the device IP and the changed-property map from the event,
 * then loads the device by IP. Property id 300 is turned into ACL actions through
 * AclDeviceInterface, and any other id is rejected. All actions then run in a single
 * DeviceDriverEngine call, and its Boolean result becomes the event result. A failure from the
 * DDE, or a false result, is raised as a ConfModelException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.ApplyACLConfigurationEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * 
 * Handles the apply ACL configuration event: the changed properties are turned into DDE actions
 * which are executed on the device, and the boolean result of the DDE is set on the event.
 * 
 */
public class ApplyACLConfigurationHandler extends AbstractInternalConfigurationEventHandler {

	/**
	 * The Id for this event.
	 */
	public static String Apply_ACL_Configuration_Event_Id;
	
	@Override
	protected String getHandleableEventId() {
		// AbstractEventHandler.handleSynchronousEvent checks each incoming event id against this
		// static value before it calls handleEvent.
		return Apply_ACL_Configuration_Event_Id;
	}

	@Override
	protected void handleEvent(SynchronousConfigurationManagerEvent synchronousEvent) throws ConfModelException {
		if (log.isDebugEnabled()) {
            log.debug("=============STARTING HANDLER APPLY ACL CONFIGURATION EVENT=================");
        }
        //before all initializations, result to false
        synchronousEvent.setResult(false);

        // The cast relies on the base handler having passed only events whose id matched
        // getHandleableEventId.
        ApplyACLConfigurationEvent event = (ApplyACLConfigurationEvent) synchronousEvent;
        String ipAddress = event.getIpAddress();
        Assert.isNotNull(ipAddress, "Device's ipaddress cannot be NULL");
        // Keys are property ids and values are their new settings. An empty map produces no
        // actions, and the empty list is still sent to the DDE.
        Map<Integer, Object> changedProperties = event.getPropertyValueMap();
        Assert.isNotNull(changedProperties, "Changed properties cannot be NULL");
        if (log.isDebugEnabled()) {
            log.debug("Ip Address : " + ipAddress);
        }
        // The device is needed for its stored IP and sysoid, which select the driver used in
        // executeAction.
        Device device = DeviceDAO.getInstance().getDeviceByIp (ipAddress);
        Assert.isNotNull(device, "Device from DB cannot be NULL");
        if (log.isDebugEnabled()) {
            log.debug("Device got succesfully from DB.");
        }

        /*
         * Creating set containing all changed properties.
         */
        Set<Entry<Integer, Object>> changedPropertiesSet = changedProperties.entrySet();

        /*
         * DDEActions list used to hold actions formed by properties set.
         */
        List<Action> ddeActions = new ArrayList<Action>();

        for (Iterator iterator = changedPropertiesSet.iterator(); iterator.hasNext();) {
            Entry<Integer, Object> property = (Entry<Integer, Object>) iterator.next();

            /*
             * Fill DDE actions list with actions formed from properties.
             */
            int key = property.getKey();
            // The key is unboxed from Integer here, so a null key would throw
            // NullPointerException.
            switch (key) {
                case 300:
                    // The value must be a map. For example, {ACL_NAME=acl1, 5={src=any}} yields
                    // the combined acl1 action followed by an action with ACL_IDX 5.
                    ddeActions.addAll(new AclDeviceInterface().createActions(ipAddress,property.getKey(),
                                    (Map) property.getValue()));
                    break;
              
    
                default:
                    // This RuntimeException is caught in handleSynchronousEvent, which wraps it in
                    // a ConfModelException set on the event. No action is executed in that case.
                    throw new IllegalArgumentException("could not handle property with id " + property.getKey());

            
            }

        }

        /*
         * Finally, execute the actions.
         */
        Boolean b;
        try {
            // All collected actions go to the DDE in one call. The returned Object is cast to
            // Boolean.
            b = (Boolean) DeviceDriverEngine.getInstance().executeAction(device.getIpaddress(), device.getSysoid(),
                    ddeActions);
            synchronousEvent.setResult(b);
            if (log.isDebugEnabled()) {
                log.debug("DDE executed the action and the result is : " + b);
            }
        } catch (ArenaException e) {
            // return an error
            log.error("Exception caught while applying configuration " + e);
            // The original error code is kept. Because the exception fires before setResult(b),
            // the event result stays false.
            throw new ConfModelException("Failed to configure device : " + ipAddress + " due to " + e.getMessage(), e
                    .getErrorCode());
        }
        // fail the event when the DDE reports a failure
        if (!b) {
            log.error("Failed to configure device " + b);
            // A false DDE result becomes an exception, so the base handler records the failure on
            // the event instead of only a false result.
            throw new ConfModelException("DDE Failed to configure device");
        }

        if (log.isDebugEnabled()) {
            log.debug("Setting result in the ApplyDeviceConfigurationEvent " + b);
        }
        // At this point b is true. The event is the same object as synchronousEvent, so this
        // repeats the earlier setResult.
        event.setResult(b);

        if (log.isDebugEnabled()) {
            log.debug("=============QUITTING HANDLER APPLY DEVICE CONFIGURATION EVENT=================");
        }

    }
}
