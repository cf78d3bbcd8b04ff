/*
 * Discovers a switch's VLANs over SNMP and returns them as VlanStructure objects. run() stores the
 * command map, whose entries supply most of the OIDs, creates the SNMP helper and calls
 * vlanDiscovery(). vlanDiscovery() walks the VLAN status, name, interface description, address,
 * mask and egress port tables into fields and locals. IP VLANs are matched to interfaces through
 * the address table, or through the route table when that table is empty. A non-IP entry is then
 * built per VLAN name, and ports for both kinds come from decoding the VLAN's egress bitmap
 * against the ifDescr indexes.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.ddeanm.VlanDiscoveryDefault;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VlanDiscoveryAccton implements IDeviceConfig {

    private static final Log log = LogFactory.getLog(VlanDiscoveryDefault.class);
    private Map args;
    private ISnmpHelper snmp;
    private Map ifDescription;
    /**
     * Nothing here clears this list, so run() returns every VLAN this instance has found across
     * calls.
     */
    private List<VlanStructure> vlans = new ArrayList<VlanStructure>();
    /**
     * Egress values keyed by the egress OID plus "." plus the VLAN id; both discovery passes read
     * it.
     */
    private Map egressPorts = new HashMap();
    private Map vlansIds;
    private String vlanStatusOid;

    /**
     * Any exception is only logged in the catch below, so the caller gets whatever VLANs were
     * added before the failure.
     */
    public void vlanDiscovery(String ipAddress)
        throws ArenaException {
        try {
            vlanStatusOid = ".1.3.6.1.2.1.17.7.1.4.3.1.5";
            //vlan ids route vlan id as keys
            vlansIds = SnmpHelper.walk(snmp, vlanStatusOid);

            String vlanNameoid = args.get("dot1qVlanStaticName").toString();
            Map vlansNames = SnmpHelper.walk(snmp, vlanNameoid);

            // Without both the status and the name tables nothing can be matched, so discovery
            // stops and adds nothing.
            if ((vlansIds == null) || (vlansNames == null)) {
                log.warn("vlanIds and vlanNames can not be found," +
                    "Device not supported");
                return;

            }

            // A name made of space-separated hex bytes is decoded.
            vlansNames = validateVlanNames(vlansNames);
            //need to find what object route the interface name
            String ifDescrOid = args.get("ifDescr").toString();
            //route IfDescrOid as key
            ifDescription = SnmpHelper.walk(snmp, ifDescrOid);

            String ipString = args.get("ipAdEntIfIndex").toString();
            //retrieve interfaces as they have ip addresses
            //ipAdresses as keys and interface indexes are the values
            Map ipAdIndexes = SnmpHelper.walk(snmp, ipString);

            //get subnets for ip addresses
            String subnetString = args.get("ipAdEntNetMask").toString();
            Map subnetMasks = new HashMap();
            subnetMasks = SnmpHelper.walk(snmp, subnetString);

            String egressPortsInfo = ".1.3.6.1.2.1.17.7.1.4.3.1.2";
            egressPorts = new HashMap();
            egressPorts = SnmpHelper.walk(snmp, egressPortsInfo);

            // With no interface addresses, the route table stands in: its interface index column
            // plays the part of ipAdEntIfIndex and ipRouteMask that of the netmask table.
            if ((ipAdIndexes == null) || ipAdIndexes.size() == 0) {
                String ipRouteIfIndex = args.get("ipRouteIfIndex")
                                            .toString();
                Map ipRouteIfIndexMap = SnmpHelper.walk(snmp, ipRouteIfIndex);

                String ipRouteIfTypeOid = ".1.3.6.1.2.1.4.21.1.8";
                Map ipRouteIfTypesMap = SnmpHelper.walk(snmp, ipRouteIfTypeOid);

                Set types = ipRouteIfTypesMap.entrySet();

                for (Object type : types) {
                    Map.Entry typeEntry = (Map.Entry) type;

                    // Only routes whose type column reads "3" are kept; the index row of every
                    // other route is removed.
                    if ("3".equals(typeEntry.getValue())) {
                        continue;
                    }

                    // The type and index columns share row suffixes, so the index key is rebuilt
                    // by appending the text after ipRouteIfTypeOid to the ipRouteIfIndex OID.
                    String key = ipRouteIfIndex
                            +
                        typeEntry.getKey().toString()
                                 .substring(ipRouteIfTypeOid.length());

                    ipRouteIfIndexMap.remove(key);
                }

                String ipRouteMask = args.get("ipRouteMask").toString();
                Map ipRouteMaskMap = SnmpHelper.walk(snmp, ipRouteMask);

                if (ipRouteMaskMap == null) {
                    log.warn("could not retrieve subnet mask:Device not supported" +
                        ipAddress);

                    return;
                }

                ipVlanDiscovery(ipRouteIfIndexMap, vlansNames, ipRouteMaskMap,
                    ipRouteMask, egressPortsInfo);
                nonIpVlanDiscovery(vlansNames, egressPortsInfo);

                return;
            }

            ipVlanDiscovery(ipAdIndexes, vlansNames, subnetMasks, subnetString,
                egressPortsInfo);
            nonIpVlanDiscovery(vlansNames, egressPortsInfo);
        } catch (Exception e) {
            log.error("Vlan Discovery Accton failed: " + ipAddress, e);
        }
    }

    /**
     * Names matching the pattern of two-digit hex groups separated by spaces are replaced by their
     * decoded text; all other names are copied as they are.
     */
    private Map validateVlanNames(Map vlansNames) {
        Map<String, String> result = new HashMap<String, String>();
        Set<Map.Entry<String, String>> entrySet = vlansNames.entrySet();

        for (Map.Entry<String, String> entry : entrySet) {

            if (entry.getValue().matches(" *([0-9A-Fa-f]{2} +)+[0-9A-Fa-f]{2} *")) {
                String str = convertToString(entry.getValue());
                result.put(entry.getKey(), str);
            } else {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }

    /**
     * Spaces are removed, each hex pair becomes one byte, and zero bytes are dropped by shrinking
     * the array without advancing j: "41 00 42" becomes "AB". new String(byte[]) decodes with the
     * platform default charset.
     */
    private String convertToString(String txtInHex) {
        txtInHex = txtInHex.replaceAll(" ", "");

        byte[] txtInByte = new byte[txtInHex.length() / 2];
        int j = 0;

        for (int i = 0; i < txtInHex.length(); i += 2) {
            txtInByte[j] = (byte) Integer.parseInt(txtInHex.substring(i, i + 2), 16);

            if (txtInByte[j] == 0) {

                byte[] tmp = new byte[txtInByte.length - 1];
                System.arraycopy(txtInByte, 0, tmp, 0, j);
                txtInByte = tmp;

            } else {
                j++;
            }
        }

        return new String(txtInByte);
    }

    /**
     * A VLAN structure is built per name entry, whether or not the IP pass already added that
     * VLAN.
     */
    private void nonIpVlanDiscovery(Map vlansNames, String egressPortsInfo) {
        if (vlansNames != null) {
            Set<Map.Entry> entries = vlansNames.entrySet();

            /*
             * since oid for vlanNames are consistant with vlan ids ,so using the
             * last segments of each oid we can determine much information
             */
            int vlanNameOidLength = args.get("dot1qVlanStaticName").toString().length();

            for (Map.Entry nonIpVlan : entries) {

                VlanStructure struct = new VlanStructure();
                struct.setIpAddress("");
                struct.setIpBased(false);
                struct.setName(nonIpVlan.getValue().toString());
                struct.setSubnetMask("");

                // The id is the key text after the name OID and its dot; for example, the name OID
                // plus ".10" gives "10".
                String id = nonIpVlan.getKey().toString().substring(vlanNameOidLength + 1);
                struct.setVlanId(id);
                // A VLAN counts as enabled only when its status value equals "1"; a missing status
                // entry throws, and the catch in vlanDiscovery logs it and ends the pass.
                struct.setEnabled(vlansIds.get(vlanStatusOid + "." + id).equals("1"));
                //add ports
                String egressport = egressPortsInfo + "." + id;

                // A VLAN without an egress entry is added with no ports.
                if (egressPorts.get(egressport) != null) {
                    String vlanPorts = egressPorts.get(egressport).toString();
                    getPorts(vlanPorts, struct);
                }

                vlans.add(struct);
            }
        } else {
            if (log.isWarnEnabled()) {
                log.warn("no support for device");
            }
        }
    }

    /**
     * For each address row, the interface index leads to the ifDescr text, which yields the VLAN
     * id; that id then selects the stored name, status and egress ports, and the address selects
     * the mask. Errors are caught per row, so one bad row does not stop the others.
     */
    private void ipVlanDiscovery(Map ipAdIndexes, Map vlansNames,
        Map subnetMasks, String mask, String egressPortId) {
        Set<Map.Entry> entry = ipAdIndexes.entrySet();
        int ipStringLen = args.get("ipAdEntIfIndex").toString().length();
        String ifDescrOid = args.get("ifDescr").toString();

        for (Map.Entry pair : entry) {
            try {
                if (log.isDebugEnabled()) {
                    log.debug("for pair : " + pair);
                }

                VlanStructure struct = new VlanStructure();

                String oidIpAdIndex = pair.getKey().toString();
                String ip = oidIpAdIndex.substring(ipStringLen + 1);
                Object ifIndex = pair.getValue();
                Object vlanNameValue = ifDescription.get(ifDescrOid + "." +
                        ifIndex);

                // Interfaces without a description entry are skipped.
                if (vlanNameValue == null) {
                    continue;
                }

                String vlanName = vlanNameValue.toString();
                String vlanId = getVlanIdFromVlanNameForIpVlan(vlanName,
                        vlansNames);
                vlanName = vlansNames.get(args.get("dot1qVlanStaticName") +
                        "." + vlanId).toString();

                // Addresses starting with "127" or "0.255" are only logged and not added.
                if (ip.startsWith("127") || ip.startsWith("0.255")) {
                    if (log.isDebugEnabled()) {
                        log.debug("ignor loopback interface");
                    }
                } else {

                    if (vlanId == null) {
                        if (log.isDebugEnabled()) {
                            log.debug("non vlan interface ..." + ifIndex);
                        }

                        continue;
                    }

                    if (log.isDebugEnabled()) {
                        log.debug("VlanId is [" + vlanId + "]");
                    }

                    log.info("found ip vlan " + vlanName + " on device ");
                    struct.setIpAddress(ip);
                    struct.setIpBased(true);
                    struct.setName(vlanName);
                    // The mask row is keyed by the mask column OID plus "." plus the address.
                    struct.setSubnetMask(subnetMasks.get(mask + "." +
                            ip).toString());
                    struct.setVlanId(vlanId);
                    struct.setEnabled(vlansIds.get(vlanStatusOid + "." + vlanId)
                                              .equals("1"));

                    //add ports
                    String egressport = egressPortId + "." + vlanId;

                    if (egressPorts.get(egressport) != null) {
                        String vlanPorts = egressPorts.get(egressport).toString();
                        getPorts(vlanPorts, struct);
                    }

                    vlans.add(struct);
                }

            } catch (Exception e) {
                log.error("unexcepected error while extracting IPVLAN [" +
                    pair + "]", e);
            }
        }
    }

    /**
     * Upper-cases the description, removes "VLAN", then drops leading characters until the rest
     * parses as a long: "Vlan 20" becomes " 20", then "20". Parsing also strips leading zeros, so
     * "007" gives "7". If nothing parses, the loop ends and an empty string is returned, not null.
     */
    private String getVlanIdFromVlanNameForIpVlan(String vlanName, Map vlansNames) {
        String vlanId = vlanName.toUpperCase().replace("VLAN", "");

        while (vlanId.length() > 0) {
            try {
                return String.valueOf(Long.parseLong(vlanId));
            } catch (NumberFormatException e) {
                vlanId = vlanId.substring(1);
            }
        }

        return vlanId;
    }

    /**
     * The egress value is a run of hex byte groups separated by spaces, colons or dashes; the
     * separators are tried in that order, and the first one that splits the value is used. Each
     * ifDescr index n is tested against bit (n-1)%8, counted from the high bit, in 1-based group
     * (n-1)/8+1. Ports whose bit is set are added.
     */
    private void getPorts(String egressPorts, VlanStructure structure) {
        String[] str = egressPorts.split(" ");

        if ((str.length == 1) && str[0].equals(egressPorts)) {
            str = egressPorts.split(":");
        }

        if ((str.length == 1) && str[0].equals(egressPorts)) {
            str = egressPorts.split("-");
        }

        Iterator it = ifDescription.keySet().iterator();
        String ifDescrOid = args.get("ifDescr").toString();

        while (it.hasNext()) {
            String port = it.next().toString();
            port = port.substring(ifDescrOid.length() + 1);

            // Non-numeric index suffixes throw here.
            int num = Integer.parseInt(port);
            num--;

            /**
             * Common sense says that we should take the # of portion by
             * dividing by 8, keeping in mind that there's an integer division
             * and by dividing by 8 as integer the result will be
             * [portion]-1. So we need to add one to get the actual portion.
             */
            int bytes = (num / 8) + ((num % 8 == 0) ? 1 : 0);

            /** No need for bits = 0, bits will stay 0 */
            int bits = (num % 8);
            // Together with the line above, bytes always ends as num/8+1: num 8 gives 1+1+0=2, and
            // num 9 gives 1+0+1=2.
            bytes += (bits == 0) ? 0 : 1;

            //this happens when ports found in snmp are greater than available from vlan info
            if (bytes > str.length) {
                // An index past the last group ends the whole loop, not just this port.
                break;
            }

            /** 10000000 in binary */
            int numberRep = 128;
            // For port 10, num is 9 and bits is 1, so the mask is 64, tested against group 2.
            numberRep = numberRep >> bits;

            int portPart = Integer.decode("0x" + str[bytes - 1]);

            if ((portPart & numberRep) != 0) {
                structure.addPort(port);
            }
        }
    }

    /**
     * args must be set before discovery because every walk reads its OIDs from it. A failure in
     * createHelper propagates as ArenaException, while discovery errors are only logged.
     */
    @Override
    public Object run(String ipAddress, String sysObjId, Action action,
        Map<String, String> commands) throws ArenaException {
        args = commands;

        snmp = SnmpHelper.createHelper(ipAddress);

        vlanDiscovery(ipAddress);

        return vlans;
    }

}
