/*
 * Adapts LLDP discovery to two device models recognised by sysoid. prepareNext sets the two flags
 * from the current device's sysoid. The overridden hooks then choose a different remote-table root
 * OID, column indexes and local-port position, and skip the management-address walk. The flags
 * start false, so prepareNext must run before validate and createLinks read these hooks.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.lldp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;

public class LldpGalreTra4626 extends LldpDiscovery {

    public static final String galreTra4626Sysoid = ".1.3.6.1.4.1.259.8.1.2";
    public static final String galreTra4710BDSysoid = ".1.3.6.1.4.1.259.6.10.83";
    /**
     * ordinal() gives 4 here, the position of macAddress, which matches its subtype value 4.
     */
    public static final String macAddressSubtype = String.valueOf(ELldpChassisSubtype.macAddress.ordinal());

    private boolean isES4626 = false;
    private boolean isES4710BD = false;

    public LldpGalreTra4626() {
    }

    public LldpGalreTra4626(DiscoveryJob discoveryJob,
                            NetworkEnvironment networkEnvironment, IpMac ipmac, int depth) {
        super(discoveryJob, networkEnvironment, ipmac, depth);
    }


    /**
     * Returns null on ES4626 and ES4710BD devices.
     */
    protected Oid getIpAddressesOid() {
        // Null makes createLinks skip the snmpWalk, so the remote IP must come from the chassis ID
        // alone.
        return isES4626 || isES4710BD ? null : super.getIpAddressesOid();
    }

    protected Oid getLldpRootOid() {
        if (isES4626) {
            log.debug("isES4626 " + isES4626);
            return LldpMib.lldpES4626RemEntryOid;
        } else if (isES4710BD) {
            log.debug("isES4710 " + isES4710BD);
            return LldpMib.lldpES4710RemEntryOid;
        }
        else {
            return super.getLldpRootOid();
        }
    }

    protected int getLocalPortIndex() {
        // With 0, an index "12.3.1" yields local port 12 instead of 3.
        return isES4626 || isES4710BD ? 0 : super.getLocalPortIndex();
    }

    protected int[] getOidIndexes() {
        return isES4626 || isES4710BD ? LldpMib.es4626chassisPortSubtypeValue : super.getOidIndexes();
    }

    @Override
    protected void prepareNext(IpMac ipMac) {
        super.prepareNext(ipMac);
        // Both flags are recomputed for each device, so a flag left over from the previous device
        // is cleared.
        isES4626 = device.getSysoid() == null ? false : device.getSysoid().equals(galreTra4626Sysoid);
        isES4710BD = device.getSysoid() == null ? false : device.getSysoid().equals(galreTra4710BDSysoid);
    }
}
