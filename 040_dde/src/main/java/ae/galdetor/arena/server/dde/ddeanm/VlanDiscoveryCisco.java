package ae.galdetor.arena.server.dde.ddeanm;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Builds one VlanStructure per VLAN from SNMP walks: Ethernet member ports, name, and any VLAN
 * interface address.
 */
public class VlanDiscoveryCisco implements IDeviceConfig {
  private static final Log log = DDELog.LOG;
  private final String IF_TYPE_OID = ".1.3.6.1.2.1.2.2.1.3";
  private final String DOT1D_BASE_PORT_IF_INDEX_OID = ".1.3.6.1.2.1.17.1.4.1.2";
  private final String VLAN_MEMEBERS_OID = ".1.3.6.1.4.1.9.9.68.1.2.1.1.2";
  private Map args = new HashMap();
  private ISnmpHelper snmp;
  private Map ifDescription;
  private Map vlanPortInfo;
  private List<VlanStructure> vlans = new ArrayList<VlanStructure>();

  /**
   * Every exception ends discovery with only a log entry; VLANs added before the failure stay in
   * vlans.
   */
  public void vlanDiscovery(String ipAddress) throws ArenaException {
    // args must map vtpVlanName, ipAdEntIfIndex, ipAdEntNetMask and ifDescr; a missing key throws
    // on toString.
    try {
      //	Query SNMP to retrieve VLAN names
      String vlanNameoid = (args.get("vtpVlanName")).toString();
      Map vlansNames = SnmpHelper.walk(snmp, vlanNameoid);

      //	Query snmp to retrive ip address interface indexes and subnet masks
      String ipString = (args.get("ipAdEntIfIndex")).toString();
      Map ipAdIndexes = new HashMap();
      ipAdIndexes = SnmpHelper.walk(snmp, ipString);

      String subnetString = (args.get("ipAdEntNetMask")).toString();
      Map subnetMasks = new HashMap();
      subnetMasks = SnmpHelper.walk(snmp, subnetString);

      //	Query SNMP to retrieve vlan info
      vlanPortInfo = SnmpHelper.walk(snmp, VLAN_MEMEBERS_OID);

      //	Query SNMP to retrieve interface description
      String ifDescrOid = (args.get("ifDescr")).toString();
      ifDescription = SnmpHelper.walk(snmp, ifDescrOid);

      String ifIndexOid = ".1.3.6.1.2.1.2.2.1.1";
      //	 Query SNMP for possible ports information
      Map ifTypes = SnmpHelper.walk(snmp, IF_TYPE_OID);

      //	Asserting value types
      Assert.isNotNull(vlanPortInfo, "vlan port info can not be null");
      Assert.isNotNull(ifTypes, "port index can not be null");
      Assert.isNotNull(ifDescription, "interface desc can not be null");

      //	Fetching ifIndexes and IfTypes into a list for later processing

      List<String> ifIndexes = new ArrayList<String>(
          ifTypes.keySet());
      // Both lists come from one unmodified map, so position i pairs an ifIndex key with its type.
      List<String> ifTypesList = new ArrayList<String>(
          ifTypes.values());

      //		Iterating on VLAN membership info
      Iterator portInfo = vlanPortInfo.keySet().iterator();
      SPair<Integer, Integer> baseIfIndexRef = getIfIndexReference(vlanPortInfo);

      while (portInfo.hasNext()) {
        VlanStructure structure = new VlanStructure();
        Object vlanId = portInfo.next();
        String vlanString = vlanPortInfo.get(vlanId).toString();

        //	Fetching vlan ID
        vlanId = vlanId.toString().substring(VLAN_MEMEBERS_OID.length() + 1);
        structure.setVlanId(vlanId.toString());

        //	Iterating over all the interfaces to find which ones are in current
        // vlan
        int iteratorOnPorts = -1;
        for (String type : ifTypesList) {
          // Advanced before the type check so skipped interfaces keep the index aligned with
          // ifIndexes.
          iteratorOnPorts++;
          //	Skipping interfaces other than Ethernet Interfaces
          if (!"6".equals(type)) {
            continue;
          }

          // The key comes from the ifType walk, whose OID has the same length as ifIndexOid, so
          // this cut leaves the ifIndex.
          String port = ifIndexes.get(iteratorOnPorts).substring(
              ifIndexOid.length() + 1);
          String portOrder = findPortOrder(port, baseIfIndexRef);

          /*
           * Logic to find port members for current vlan
           */
          getPorts(vlanString, structure, portOrder, port);
        }

        /*
         * Fetching Vlan name for current vlan context
         */
        if (vlansNames != null) {
          Object vlanName = vlansNames.get(vlanNameoid + ".1." + vlanId.toString());
          if (vlanName != null) {
            structure.setName(vlanName.toString());
          }
        }

        if (!ipVlan(ipAdIndexes, subnetMasks, vlanId.toString(), structure)) {
          structure.setIpBased(false);
        }
        //	Adding current vlan to Vlanlist
        vlans.add(structure);
      }

    } catch (Exception e) {
      log.error(new StringBuilder("Vlan Discovery Cisco failed for ").append(ipAddress).toString(), e);
    }

  }

  /**
   * Assumes ifIndex and port order rise together: with reference (1, 1001), ifIndex 1005 gives
   * order 5.
   */
  private String findPortOrder(final String port, SPair<Integer, Integer> baseIfIndexRef) {
    int portIndex = Integer.parseInt(port);
    if (portIndex == baseIfIndexRef.second) {
      return Integer.toString(baseIfIndexRef.first);
    } else if (portIndex < baseIfIndexRef.second) {
      return Integer.toString(baseIfIndexRef.first - (baseIfIndexRef.second - portIndex));
    } else {
      return Integer.toString(baseIfIndexRef.first + (portIndex - baseIfIndexRef.second));
    }
  }

  /**
   * This method takes the VLAN membership map and tries to find a reference
   * point to calculate other numbers using arithmetic calculation (we assume
   * ifIndex numbers are a sequential range).
   * 
   * For each VLAN, the read-only community is set to the VLAN context and the
   * basePortIfIndex oid is queried for this particular vlan.
   * 
   * This procedure is repeated till a successful result is returned back;
   * otherwise the reference (1, 1) is used.
   * 
   * 
   * basePortIfIndex.1 -> ifIndex.1001
   * 
   * 
   * Returned ifIndex is against baseport index, not port Index. So we can
   * return an arithmetic order that defines position of any particular port.
   */
  private SPair<Integer, Integer> getIfIndexReference(Map portInfoMap)
      throws Exception {
    SnmpCredentialV1V2c credentials = (SnmpCredentialV1V2c) snmp
        .getCredential();
    String name = credentials.getReadOnlyCommunity();
    try {
      Set vlanIdIndexes = portInfoMap.keySet();
      //	 Iterating overvlanInfo
      for (Object vlanIdIndex : vlanIdIndexes) {
        String vlanIdOid = ((String) vlanIdIndex);
        String vlanId = vlanIdOid
            .substring(VLAN_MEMEBERS_OID.length() + 1);
        // setting community context to VLAN name.

        credentials.setReadOnlyCommunity(new StringBuilder(name).append("@")
            .append(vlanId).toString());

        // Walks under "name@vlanId", so the bridge-port table read belongs to that VLAN.
        SPair<Integer, Integer> result = findIfIndexReference();

        if (result != null) {
          return result;
        }
      }
    } finally {
      // Restored in finally so later walks use the plain community even after a failed walk.
      credentials.setReadOnlyCommunity(name);
    }
    // With (1, 1) the port order equals the ifIndex.
    return new SPair<Integer, Integer>(1, 1);
  }

  private SPair<Integer, Integer> findIfIndexReference() throws Exception {
    Map walkMap = SnmpHelper.walk(snmp, DOT1D_BASE_PORT_IF_INDEX_OID);

    if (walkMap == null || walkMap.size() == 0) {
      return null;
    }

    // Any one entry fixes the linear offset, so the first one the map yields is used.
    Map.Entry result = (Map.Entry) walkMap.entrySet().iterator().next();

    // first is the base port from the key suffix, second the ifIndex from the value.
    return new SPair<Integer, Integer>(Integer.parseInt(result.getKey()
        .toString().substring(DOT1D_BASE_PORT_IF_INDEX_OID.length() + 1)),
        Integer.parseInt(result.getValue().toString()));
  }

  private boolean ipVlan(Map ipIndex, Map subnetMasks, String id,
                         VlanStructure structure) {
    // Only logged; a later mask lookup then throws inside the per-entry try and that entry is
    // skipped.
    if (subnetMasks == null) {
      log.warn("could not get subnet masks ip vlans for the device ");
    }
    Set<Map.Entry> entry = ipIndex.entrySet();
    String ipString = (args.get("ipAdEntIfIndex")).toString();
    String subnetString = (args.get("ipAdEntNetMask")).toString();
    String ifDescrOid = (args.get("ifDescr")).toString();
    for (Map.Entry pair : entry) {
      try {
        String tempIp = pair.getKey().toString();

        String ip = tempIp.substring(ipString.length() + 1);

        if (ip.startsWith("127")) {
          log.debug("ignor loopback interface");
          continue;
        }

        String tempValue = pair.getValue().toString();

        // Looking for IP based vlans
        if (ifDescription.get(ifDescrOid + "." + tempValue) != null) {

          String vlanName = ifDescription.get(ifDescrOid + "." + tempValue)
              .toString();

          if (!vlanName.contains("Vlan")) {
            continue;
          } else {
            // Keeps the text after the last 'n': "Vlan20" gives "20", compared with the VLAN id.
            vlanName = vlanName.substring(vlanName.lastIndexOf('n') + 1);
            if (id.equals(vlanName)) {
              structure.setIpAddress(ip);
              structure.setIpBased(true);
              structure.setSubnetMask(subnetMasks.get(
                  subnetString + "." + ip).toString());
              return true;
            } else {
              continue;
            }
          }
        }
      } catch (Exception e) {
        log.error("VlanDiscoveryCisco Error:", e);
      }
    }
    return false;
  }

  public Object run(String ipAddress, String sysObjId, Action action,
                    Map<String, String> commands) throws ArenaException {
    args = commands;
    snmp = SnmpHelper.createHelper(ipAddress);
    log.info("community names op successfull");
    vlanDiscovery(ipAddress);
    return vlans;
  }

  /**
   * egressPorts is a hex byte bitmap where order 1 is the high bit of the first byte; index is
   * added when the bit for order no is set.
   */
  private void getPorts(String egressPorts, VlanStructure structure, String no,
                        String index) {
    // Tries space, then colon, then hyphen, keeping the first split that changes the string.
    String[] str = egressPorts.split(" ");
    if (str.length == 1 && str[0].equals(egressPorts)) {
      str = egressPorts.split(":");
    }
    if (str.length == 1 && str[0].equals(egressPorts)) {
      str = egressPorts.split("-");
    }

    int num = Integer.parseInt(no);
    // Port order is 1-based; convert to a 0-based bit position
    num--;
    // With the step below, bytes ends as num/8 + 1: order 9 gives byte 2, mask 0x80; order 10
    // gives byte 2, mask 0x40.
    int bytes = num / 8 + ((num % 8) == 0 ? 1 : 0);

    if (bytes > str.length) {
      return;
    }

    int bits = num % 8;
    bytes += bits == 0 ? 0 : 1;
    int numberRep = 0x80;
    numberRep >>= bits;

    // An order past the last byte counts as not a member.
    if (bytes > str.length) {
      return;
    }

    // Tokens carry no prefix; "0x" makes Integer.decode read them as hex.
    int portPart = Integer.decode(new StringBuilder("0x").append(str[bytes-1])
        .toString());
    if (((portPart & numberRep) != 0)) {
      structure.addPort(index);
    }

  }

}
