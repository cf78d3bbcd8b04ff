/*
 * Accepts a WMI scan target when WmiOperation.isWMIEnabled reports WMI as enabled for the address
 * under the given profile.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi.filter;

import ae.galdetor.arena.networkManager.common.discovery.wmi.DefaultWmiScannerFilter;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

public class WmiEnabledFilter extends DefaultWmiScannerFilter {
    @Override
    public boolean test(String ipAddress, WMIProfile wmiProfile) {
        // Unlike the alive and existence filters, this one passes the profile on, so the check is
        // made with it.
        return WmiOperation.isWMIEnabled(ipAddress, wmiProfile);
    }
}
