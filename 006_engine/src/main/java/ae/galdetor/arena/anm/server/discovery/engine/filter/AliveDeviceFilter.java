package ae.galdetor.arena.anm.server.discovery.engine.filter;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Accepts only devices that answer as alive, rejecting subnet addresses and zero MAC addresses.
 */
public class AliveDeviceFilter extends DeviceFilter {

    /**
     * Holds the reason for the last rejection made by accept on this instance; it is cleared at
     * the start of every call, so getDenyMessage reflects only the most recent call.
     */
    private String alteredDenyMessage = null;
    
    @Override
    public boolean accept(Device pDev) {
        alteredDenyMessage = null;
        if(pDev.getSubnet() != null) {
        	// For an IPv6 subnet the device is rejected when its address lies outside the subnet
        	// prefix; the mask string is the prefix length.
        	if(!pDev.getSubnet().isIPv4Subnet()) {
        		if(!pDev.getSubnet().isInSubnet(pDev.getIpaddress())) {
        			alteredDenyMessage = "invalid ip address '"+pDev.getIpaddress()+"' (this is a subnet ip)";
        			return false;
        		}
        	} else if(pDev.getSubnet().getIpAddress().equals(pDev.getIpaddress())) {
        		alteredDenyMessage = "invalid ip address '"+pDev.getIpaddress()+"' (this is a subnet ip)";
        		return false;
        	}
        } else {
        	// The all-zero MAC check runs only for devices without a subnet; the spaced format
        	// matches what SnmpIdentifier.getMacaddress produces.
        	if(pDev.getMacaddress() != null && pDev.getMacaddress().equals("00 00 00 00 00 00")) {
        		alteredDenyMessage = "invalid mac address: '"+pDev.getMacaddress()+"'";
        		return false;
        	}
        }
        // Passing every structural check still requires the device to answer as alive.
        return DiscoveryManager.getInstance().isAlive(pDev.getIpaddress());
    }

	@Override
	public String getDenyMessage() {
		return (alteredDenyMessage == null ? super.getDenyMessage() : alteredDenyMessage);
	}

}
