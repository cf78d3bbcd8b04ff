/*
 * Answers, in place on the event, which devices support an action. For every IP key in the event's
 * map, it asks the device driver engine with that device's sysObjId and a "set" action built from
 * the event's action id, and sets the entry to true when the action is supported. The synchronous
 * call returns the same event object.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.CheckSupportedDDEAction;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.Map;
import java.util.Set;

/**
 * The Class CheckSupportedDDEActionHandler.
 */
public class CheckSupportedDDEActionHandler extends ServerManager implements IServerEventManager{

    public void handleAsynchronousEvent(ArenaEvent e) {}
    
    public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
       handleServerEvent(e);
       return e;
    }
    
    public void handleServerEvent(ArenaEvent e) throws Exception{
        CheckSupportedDDEAction event = (CheckSupportedDDEAction)(Object)e;
        Map<String, Boolean> result = event.getIpAddresses();  
        Action action = new Action(event.getActionId(), "set");
        Set<String> devices = result.keySet();
        DeviceDriverEngine dde = DeviceDriverEngine.getInstance();
        Map<String, String> sysObjIds =event.getSysObjIds();
            
        for (String device : devices) {
            // Unsupported devices keep whatever value the caller put in; put on an existing key
            // does not change the key set, so iterating over it stays valid.
            if(dde.isSupportedAction(device, sysObjIds.get(device), action))
                result.put(device, true);
        }
    }
}
