/*
 * Runs VLAN discovery for the event's device by asking the DeviceDriverEngine singleton to execute
 * a single "get" action of type ACTION_VLAN_DISCOVERY, addressed by the device's IP address and
 * sysoid. The resulting list of VlanStructure is stored on the event. Failures are reported
 * through event.setException rather than thrown: a missing device yields the unreachable-device
 * ArenaException, and any exception from the engine is wrapped. A null result only logs a warning
 * and leaves the event's VLAN data unset.
 */
package ae.galdetor.arena.anm.server.dde.handlers;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSubnetDDEEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.eventhandler.ArenaEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public class GetSubnetDDE implements ArenaEventHandler
{
	private static final Log log = DDELog.LOG;

    /**
     * The handler's id is its fully qualified class name.
     */
    public String getId(){
        return GetSubnetDDE.class.getName();
    }

	
	public void handleEvent(ArenaEvent event)
	{
		GetSubnetDDEEvent getSubnetDDEEvent = (GetSubnetDDEEvent) event;
		Device device = getSubnetDDEEvent.getDevice();
		
		if(device == null)
		{
			log.error("Device not found");
			event.setException(new ArenaException(Messages.UnreachableDeviceException_ErrorMessage, Messages.UnreachableDeviceException_ErrorCode));
			// Returning here keeps the engine from being called without a device.
			return;
		}
		
		try 
		{
			if(log.isDebugEnabled())
			{
				log.debug("To find subnets inside DDE for device : " + device.getIpaddress());
			}
			Action action = new Action(DDEConstants.ACTION_VLAN_DISCOVERY,"get");
			List<Action> actions = new ArrayList<Action>();
			actions.add(action);
			
			// The cast is unchecked; a result that is not a List raises ClassCastException, which
			// the catch below turns into the event's exception.
			List<VlanStructure> lastResult = (List<VlanStructure>)DeviceDriverEngine.getInstance().executeAction(device.getIpaddress(),device.getSysoid(), actions);
			
			if (lastResult != null){
				getSubnetDDEEvent.setVlanInfoNewStructure(lastResult);
			}
			else{
				DDELog.LOG.warn("no vlan information "+device.getIpaddress());
			}
			
			// This is logged even when the result was null and nothing was stored.
			log.info("SubnetDDEEvent executed successfully");
		} 
		catch (Exception e)
		{	
			if(log.isDebugEnabled())
			{
				log.debug("Failed to retrieve subnets (event handler) for device " + device.getIpaddress(), e);
			}
			event.setException(new ArenaException(e));
		}
		
	}

}
