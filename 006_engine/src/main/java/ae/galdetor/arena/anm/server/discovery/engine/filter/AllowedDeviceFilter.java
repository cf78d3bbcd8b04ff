/*
 * Decides whether a device's address falls within the range of addresses its subnet permits. The
 * subnet comes from the device or, if that is missing, from a lookup by address. Its range string
 * then selects one of three forms: "all", "range#start#end" or "custom#list". A failed lookup or a
 * malformed range leads to acceptance with a warning rather than to a rejection.
 */
package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;

/**
 * Accepts only devices whose address lies in the allowed range of their subnet.
 */
public class AllowedDeviceFilter extends DeviceFilter {

    @Override
    public boolean accept(Device pDev) {
        
        Subnet deviceSubnet = pDev.getSubnet();
        if (deviceSubnet == null) {
            log.warn("Device " + pDev.getIpaddress() + " has no subnet assigned!");
            // Fallback lookup by address; the subnet found here is used only locally and is not
            // set on the device.
            deviceSubnet = SubnetManager.getInstance(pDev.getIpaddress()).revealSubnet(pDev.getIpaddress());
            if (deviceSubnet == null) {
                return handleInvalidSubnetRange("Could not find any subnet for " + pDev.getIpaddress());
            }
        }
        
        String ipAddresses = deviceSubnet.getRange();

        if (ipAddresses.equals("all")) {
            return true;
        }
        if (ipAddresses.startsWith("range#")) {
            String[] range = ipAddresses.split("#");
            if (range.length == 3) {
                boolean pass = false;
                if (IPUtil.isValidIPv4(pDev.getIpaddress())){
                	pass = IPUtil.checkRange(range[1], pDev.getIpaddress()) & IPUtil.checkRange(pDev.getIpaddress(), range[2]);
                }else{
                	// Any address that is not valid IPv4 is compared with the IPv6 helper.
                	pass = IPv6Util.checkRange(range[1], pDev.getIpaddress()) & IPv6Util.checkRange(pDev.getIpaddress(), range[2]);
                }
                return pass; 
            } else {
                return handleInvalidSubnetRange("Invalid IP range: " + ipAddresses + " in subnet " + deviceSubnet.getIpAddress());
            }
        }

        String customDelimiter = "custom#";
        String custom = ipAddresses.startsWith(customDelimiter) ? ipAddresses.substring(customDelimiter.length()) : null;
        if (custom != null && IPUtil.isCustomIpListValid(custom)) {
            return IPUtil.createCustomIpRangeList(custom).contains(pDev.getIpaddress());
        }

        return handleInvalidSubnetRange("Invalid custom IP addresses: " + ipAddresses + " is subnet " + deviceSubnet.getIpAddress());
    }

    private boolean handleInvalidSubnetRange(String msg) {
        log.warn(msg + " - allowed ip addresses bypassed");
        return true;
    }
    
}
