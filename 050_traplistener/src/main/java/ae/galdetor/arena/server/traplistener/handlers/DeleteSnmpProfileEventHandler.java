/*
 * Handles an asynchronous profile-deletion event by removing its SNMP profile from
 * CustomTrapManager.
 */
package ae.galdetor.arena.server.traplistener.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteSnmpProfileEvent;
import ae.galdetor.arena.server.traplistener.processor.CustomTrapManager;

/**
 * the handler, which removes the deleted Profile.
 * 
 *
 */
public class DeleteSnmpProfileEventHandler extends ServerManager {

    @Override
    public void handleAsynchronousEvent(ArenaEvent event) {
        // Any event that is not a DeleteSnmpProfileEvent fails here with ClassCastException.
        DeleteSnmpProfileEvent dspe = (DeleteSnmpProfileEvent) (Object) event;
        CustomTrapManager.getInstance().removeSnmpProfile(
                dspe.getSnmpProfile());
    }

}
