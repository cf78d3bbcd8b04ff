package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Rejects devices whose address is in the excluded devices list.
 */
public class ExcludeIpFilter extends DeviceFilter {
    
    /**
     * The device address must not appear, as an exact string, in the plugin's excluded devices
     * list.
     */
    @Override
    public boolean accept(Device pDev) {
        return !DiscoveryPlugin.getExcludedDevices().contains(pDev.getIpaddress());
    }

}
