/*
 * Accepts a WMI scan target only when the shared DiscoveryManager instance reports its IP address
 * as alive.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi.filter;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.networkManager.common.discovery.wmi.DefaultWmiScannerFilter;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;

public class DeviceAliveFilter extends DefaultWmiScannerFilter {

    @Override
    public boolean test(String ipAddress, WMIProfile wmiProfile) {
        // The profile is ignored, so the answer depends on the address alone.
        return DiscoveryManager.getInstance().isAlive(ipAddress);
    }
}
