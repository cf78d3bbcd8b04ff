package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.cisco.cdp;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * What CdpManager needs from a discovery: the device to walk and the OIDs to walk on it.
 */
public interface ICdpDelegate { 

    /**
     * cisco global run oid [1: enabled; 2: disabled]
     */
     public Oid getGlobalRunOid();
    /**
     * return the oid maybe used by a walk to get the ip addresses
     * near to the device
     */
    public Oid getCacheAddressOid();
    /**
     * returns the Oid that may be used in a walk to get the remote ports
     *  of the device
     */
    public Oid getCacheDevicePortOid();
    /**
     * the device for cdp
     */
    public Device getDevice();
}
