/*
 * Enforces the licensed device count: when the license check fails, only devices already stored
 * under the same MAC address are still accepted.
 */
package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLicenseManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Rejects new devices once the licensed number of devices has been reached.
 */
public class LicenseFilter extends DeviceFilter {

    @Override
    public boolean accept(Device pDev) {
        if (!DiscoveryLicenseManager.checkLicense(true)) {
            // A device without a MAC cannot be matched to a stored one and is rejected once the
            // limit is reached.
            if(!StringUtil.isEmpty(pDev.getMacaddress())) {
                Device existDevice = DeviceDAO.getInstance().getDeviceByMac(pDev.getMacaddress());
                if(existDevice != null) {
                    return true;
                }
            }
            if (log.isWarnEnabled()) {
                // The device count query runs only when warn logging is enabled.
                log.warn("Device " + pDev.getIpaddress() + " cannot be processed: allowed number of devices " +
                        "(" + DiscoveryLicenseManager.licenseNodes + ") has been reached -- Current nodes count on db is: " + DeviceDAO.getInstance().getCount());
            }
            return false;
        }
        return true;
    }

}
