/*
 * Accepts a WMI scan target only when the DeviceManager singleton reports that its IP address
 * exists.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi.filter;

import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.networkManager.common.discovery.wmi.DefaultWmiScannerFilter;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;

public class DeviceExistedFilter extends DefaultWmiScannerFilter {
    @Override
    public boolean test(String ipAddress, WMIProfile wmiProfile) {
        // The profile plays no part, so one address is judged the same for every profile.
        return DeviceManager.getInstance().exists(ipAddress);
    }
}
