package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Only managed devices will be browsed when this filter is enabled;
 * this can be turned on and off by setting preference 'ae.galdetor.arena.networkManager.mapping.snmp' to true or false.
 * To set if only managed devices will be discovered or not.
 */
public class ManagedDevicesFilter extends DeviceFilter {

    private static final String PREFERENCE_DISCOVERY_SNMP       = "ae.galdetor.arena.networkManager.mapping.snmp";
    
    @Override
    public boolean accept(Device pDev) {
        // The preference is read on every call; a missing value parses to false and disables the
        // filter.
        if (isEnabled()) {
            // A device with no IpMac entry is rejected unless its type is exactly "Access Point".
            IpMac ipmac = getIpMac(pDev);
            // access points are always accepted, even without SNMP
            if(Device.ACCESS_POINT.equals(pDev.getType())) return true;
            return (ipmac != null ? ipmac.isSnmpEnabled() : false);
        }
        return true;
    }
    
    public boolean isEnabled() {
        return Boolean.parseBoolean(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(PREFERENCE_DISCOVERY_SNMP));
    }

}
