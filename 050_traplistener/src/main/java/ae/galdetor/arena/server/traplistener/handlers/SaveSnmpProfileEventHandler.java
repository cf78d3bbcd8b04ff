/*
 * Registers a saved SNMP profile with CustomTrapManager.
 */
package ae.galdetor.arena.server.traplistener.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveSnmpProfileEvent;
import ae.galdetor.arena.server.traplistener.processor.CustomTrapManager;

/**
 * the handler, which registers the saved Profile, replacing an existing one.
 * 
 *
 */
public class SaveSnmpProfileEventHandler implements IServerEventManager {

    public SaveSnmpProfileEventHandler() {
    }

    public void handleServerEvent(ArenaEvent event) throws Exception {
        SaveSnmpProfileEvent snpe = (SaveSnmpProfileEvent) (Object) event;
        // A profile with an id has been saved before, so its earlier registration is removed first
        // and adding it again replaces rather than duplicates it; a profile with a null id is only
        // added.
        if (snpe.getSnmpProfile().getId() != null) {
            CustomTrapManager.getInstance().removeSnmpProfile(
                    snpe.getSnmpProfile());
        }
        CustomTrapManager.getInstance().addSnmpProfile(snpe.getSnmpProfile());
    }
}
