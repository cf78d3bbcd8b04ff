/*
 * Rejects devices that have no database id while ignoring of new devices is switched on.
 */
package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Rejects devices not yet stored when new devices are to be ignored.
 */
public class NewDeviceFilter extends DeviceFilter {

    /**
     * Static, so shared by every instance: each constructor reloads it from the preference and
     * ignore(boolean) overwrites it, and the last of these wins.
     */
    private static boolean ignore;
    
    public NewDeviceFilter() {
        ignore = Boolean.parseBoolean(DiscoveryManager.getPreference("ae.galdetor.arena.anm.server.discovery.engine.devices.ignore"));
    }

    @Override
    public boolean accept(Device pDev) {
        if (ignore && pDev.getId() == null) {
            return false;
        }
        return true;
    }
    
    public static void ignore(boolean ignore) {
        NewDeviceFilter.ignore = ignore;
    }

}
