/*
 * Discovers a device's VLANs over SNMP and returns them as a list of VlanStructure objects: those
 * with an IP address first, then the rest. run stores the OID map and an SNMP helper in fields,
 * then vlanDiscovery walks the VLAN status, VLAN name, interface description, address, mask and
 * egress-port tables. Each address is matched to a VLAN through its interface description, and
 * that VLAN's entry is removed from the name map, so the later non-IP pass lists only the VLANs
 * still left. Both passes decode each VLAN's egress port bitmap against the ifDescr indexes and
 * append to the shared vlans field.
 */
package ae.galdetor.arena.server.dde.ddeanm;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/** 
 * 
 * This is the default vlan discovery script
 */

public class VlanDiscoveryDefault implements IDeviceConfig {

	private static final String DOT1Q_VLAN_STATIC_NAME = "dot1qVlanStaticName";
	private static final String DOT1Q_VLAN_STATIC_ROW_STATUS = "dot1qVlanStaticRowStatus";
	private static final Log log = DDELog.LOG;
	/**
	 * OIDs keyed by object name; every method reads it, so run must set it before vlanDiscovery is
	 * called.
	 */
	private Map<String, String> args;
	private ISnmpHelper snmp;
	/**
	 * Filled by the ifDescr walk in vlanDiscovery; getPorts and ipVlanDiscovery both read it, so
	 * neither may run before that walk.
	 */
	private Map<String, String> ifDescription;
	/**
	 * Never cleared, so calling run again on the same instance appends to the list returned
	 * before.
	 */
	private List<VlanStructure> vlans = new ArrayList<VlanStructure>();
	/**
	 * Keyed by the egress OID plus "." plus the VLAN id, which is how both discovery passes look
	 * up a VLAN's bitmap.
	 */
	private Map<String, String> egressPorts = new HashMap<String, String>();

	/**
	 * Any exception thrown here or in the passes it calls is logged by the outer catch and ends
	 * discovery; vlans keeps whatever was added before the failure.
	 */
	public void vlanDiscovery(String ipAddress) throws ArenaException { // It has many usages of snmp.walk consider breaking

		try {
			Map<String, String> vlansIds = SnmpHelper.walk(snmp, args.get(DOT1Q_VLAN_STATIC_ROW_STATUS));
			String vlanNameoid = args.get(DOT1Q_VLAN_STATIC_NAME);
			Map<String, String> vlansNames = SnmpHelper.walk(snmp, args.get(DOT1Q_VLAN_STATIC_NAME));
			if (vlansIds == null || vlansNames == null) {
				log.warn("vlanIds and vlanNames can not be found,Device not supported");
				return;
			}
			vlansNames = validateVlanNames(vlansNames);// check for hex
			// A VLAN that has a row status but no name gets the placeholder name "vlan", so it
			// still shows up in the non-IP pass; for example, a status key ending in ".20" with no
			// name adds nameOid.20 = "vlan".
			for (String vlanStatusKey : vlansIds.keySet()) {
				String vlanId = vlanStatusKey.substring(vlanStatusKey.lastIndexOf('.') + 1);
				String vlanNameKey = vlanNameoid + "." + vlanId;
				if (!vlansNames.containsKey(vlanNameKey)) {
					vlansNames.put(vlanNameKey, "vlan");
				}
			}
			String ifDescrOid = args.get("ifDescr").toString();
			ifDescription = SnmpHelper.walk(snmp, ifDescrOid);
			String subnetIpOid = args.get("ipAdEntIfIndex").toString();
			Map<String, String> ipAdIndexes = SnmpHelper.walk(snmp, subnetIpOid);
			String subnetMaskOid = args.get("ipAdEntNetMask").toString();
			Map<String, String> subnetMasks = new HashMap<String, String>();
			subnetMasks = SnmpHelper.walk(snmp, subnetMaskOid);
			String egressPortsInfoOid = ".1.3.6.1.2.1.17.7.1.4.3.1.2";
			egressPorts = new HashMap<String, String>();
			egressPorts = SnmpHelper.walk(snmp, egressPortsInfoOid);

			// With no ipAdEntIfIndex rows, the route table supplies the interface index and mask
			// per address instead.
			if (ipAdIndexes == null || ipAdIndexes.size() == 0) {
				// the device does not support ipAdEntIfIndex and ipAdEntNetMask, so
				// ipRouteIfIndex and ipRouteMask are used instead
				String ipRouteIfIndex = args.get("ipRouteIfIndex").toString();
				Map ipRouteIfIndexMap = SnmpHelper.walk(snmp, ipRouteIfIndex);

				// ipRouteTypeMap
				String ipRouteIfTypeOid = ".1.3.6.1.2.1.4.21.1.8";
				Map ipRouteIfTypesMap = SnmpHelper.walk(snmp, ipRouteIfTypeOid);

				// keep only the routes whose type is 3
				Set types = ipRouteIfTypesMap.entrySet();
				// Entries whose route type is not "3" are dropped from the interface index map, so
				// only type-3 routes reach ipVlanDiscovery.
				for (Iterator iterator = types.iterator(); iterator.hasNext();) {
					Map.Entry typeEntry = (Map.Entry) iterator.next();
					if ("3".equals(typeEntry.getValue()))
						continue;
					// The type key's suffix (the route address with its leading dot) is moved onto
					// the ipRouteIfIndex prefix; for example, typeOid.10.0.0.0 maps to
					// ipRouteIfIndex.10.0.0.0.
					String key = ipRouteIfIndex + typeEntry.getKey().toString().substring(ipRouteIfTypeOid.length());
					ipRouteIfIndexMap.remove(key);
				}

				// ipRouteMask
				String ipRouteMask = args.get("ipRouteMask").toString();
				Map ipRouteMaskMap = SnmpHelper.walk(snmp, ipRouteMask);
				if (ipRouteMaskMap == null) {
					log.warn("could not retrieve subnet mask:Device not supported" + ipAddress);
					return;
				}
				// The IP pass must come first because it removes matched entries from vlansNames;
				// running the non-IP pass first would report those VLANs twice.
				ipVlanDiscovery(ipRouteIfIndexMap, vlansNames, ipRouteMaskMap, ipRouteMask, egressPortsInfoOid);
				nonIpVlanDiscovery(vlansNames, egressPortsInfoOid);
				return;
			} else {
				ipVlanDiscovery(ipAdIndexes, vlansNames, subnetMasks, subnetMaskOid, egressPortsInfoOid);
				nonIpVlanDiscovery(vlansNames, egressPortsInfoOid);
			}
		} catch (Exception e) {
			log.error("Vlan Discovery failed for device: " + ipAddress, e);
		}
	}

	/**
	 * Builds a new map, so changes made to it later leave the walk result untouched.
	 */
	private Map<String, String> validateVlanNames(Map<String, String> vlansNames) {
		Map<String, String> result = new HashMap<String, String>();
		Set<Map.Entry<String, String>> entrySet = vlansNames.entrySet();

		for (Map.Entry<String, String> entry : entrySet) {
			// A value made of space-separated hex bytes is converted. The result is a new
			// map, so later puts and removes leave the walk result untouched.
			String vlanName = entry.getValue().matches(" *([0-9A-Fa-f]{2} +)+[0-9A-Fa-f]{2} *") ? convertToString(entry.getValue()) : entry.getValue();
			result.put(entry.getKey(), vlanName);
		}
		return result;

	}

	/**
	 * Zero bytes are dropped by shrinking the array and not advancing j; for example, "41 00 42"
	 * becomes the bytes 0x41 and 0x42, giving "AB" in the platform default charset.
	 */
	private String convertToString(String txtInHex) {
		txtInHex = txtInHex.replaceAll(" ", "");
		byte[] txtInByte = new byte[txtInHex.length() / 2];
		int j = 0;
		for (int i = 0; i < txtInHex.length(); i += 2) {
			txtInByte[j] = (byte) Integer.parseInt(txtInHex.substring(i, i + 2), 16);
			if (txtInByte[j] == 0) {
				byte[] tmp = new byte[txtInByte.length-1];
				System.arraycopy(txtInByte, 0, tmp, 0, j);
				txtInByte = tmp;
			}
			else
				j++;
		}
		return new String(txtInByte);
	}

	/**
	 * Turns every name entry that the IP pass left in the map into a non-IP VLAN with an empty
	 * address and mask.
	 */
	private void nonIpVlanDiscovery(Map<String, String> vlansNames, String egressPortsInfo) {
		if (vlansNames != null) {
			int vlanNameOidLength = args.get(DOT1Q_VLAN_STATIC_NAME).toString().length();
			for (Map.Entry<String, String> vlanNameEntry : vlansNames.entrySet()) {
				VlanStructure struct = new VlanStructure();
				struct.setIpAddress("");
				struct.setIpBased(false);
				struct.setName(vlanNameEntry.getValue());
				struct.setSubnetMask("");
				// The id is the key's suffix after the name OID and its dot; for example,
				// nameOid.30 gives "30".
				String id = vlanNameEntry.getKey().toString().substring(vlanNameOidLength + 1);
				struct.setVlanId(id);
				String egressport = egressPortsInfo + "." + id;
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
	 * Builds one IP VLAN per address row; an error in one row is logged and skipped, so the other
	 * rows are still processed.
	 */
	private void ipVlanDiscovery(Map<String, String> ipAdIndexes, Map<String, String> vlansNames,
			Map<String, String> subnetMasks, String mask, String egressPortId) {
		String oidIpAdIndex;
		String ip;
		String ifIndex;
		String vlanName;
		String vlanId;

		// The address is read as the key's suffix after the ipAdEntIfIndex OID, including in the
		// route-table case.
		int ipStringLen = args.get("ipAdEntIfIndex").toString().length();
		String ifDescrOid = args.get("ifDescr").toString();
		for (Map.Entry<String, String> subnetIpEntry : ipAdIndexes.entrySet()) {
			try {
				if (log.isDebugEnabled()) {
					log.debug("for pair : " + subnetIpEntry);
				}
				VlanStructure struct = new VlanStructure();
				oidIpAdIndex = subnetIpEntry.getKey().toString();
				ip = oidIpAdIndex.substring(ipStringLen + 1);
				// Addresses starting with "127" or "0.255" are skipped.
				if (ip.startsWith("127") | ip.startsWith("0.255")) {
					if (log.isDebugEnabled()) {
						log.debug("ignor loopback interface");
					}
					continue;
				}
				ifIndex = subnetIpEntry.getValue();
				// Rows whose interface index has no ifDescr entry are skipped.
				vlanName = ifDescription.get(ifDescrOid + "." + ifIndex);
				if (vlanName == null) {
					continue;
				}

				vlanId = getVlanIdFromVlanNameForIpVlan(vlanName, vlansNames);

				// A description such as "Vlan99" is replaced by the configured name of VLAN 99,
				// and that entry is removed so the non-IP pass does not repeat it.
				if (vlanName.toUpperCase().matches("VLAN\\d+")) {
					vlanName = vlansNames.remove(args.get(DOT1Q_VLAN_STATIC_NAME) + "." + vlanId).toString();
				}
				if (vlanId == null) {
					if (log.isDebugEnabled()) {
						log.debug("non vlan interface ..." + ifIndex);
					}
					continue;
				} else {
					if (log.isDebugEnabled()) {
						log.debug("VlanId is [" + vlanId + "]");
					}
				}

				log.info("found ip vlan " + vlanName + " on device ");
				struct.setIpAddress(ip);
				struct.setIpBased(true);
				struct.setName(vlanName);
				// The mask is looked up under the mask OID passed in plus the same address suffix.
				struct.setSubnetMask(subnetMasks.get(mask + "." + ip).toString());
				struct.setVlanId(vlanId);

				// get ports
				String egressport = egressPortId + "." + vlanId;
				if (egressPorts.get(egressport) != null) {
					String vlanPorts = egressPorts.get(egressport).toString();
					getPorts(vlanPorts, struct);
				}
				vlans.add(struct);
			} catch (Exception e) {
				log.error("unexcepected error while extracting IPVLAN [" + subnetIpEntry + "]", e);
			}
		}

	}

	/**
	 * this method make the conversion between the Vlan Name in the IPVlan and the
	 * Vlan name in the NonIpVlan
	 * 
	 * the Vlan name in the IPVlan is like <code>Vlan<vlanId></code>(exp Vlan99) the
	 * Vlan name in the NonIpVlan e.g vlan1,vlan2...etc or defined by the customer
	 */
	private String getVlanIdFromVlanNameForIpVlan(String vlanName, Map<String, String> vlansNames) {
		// "Vlan99" yields "99" whatever its case. Any other name is matched without regard to case
		// against the configured names, and the first match is removed from the map; its key's
		// last OID part is returned.
		if (vlanName.toUpperCase().matches("VLAN\\d+")) {
			return vlanName.substring(4);
		} else {
			if (vlansNames != null) {
				for (Map.Entry<String, String> vlanEntry : vlansNames.entrySet()) {
					if (vlanName.equalsIgnoreCase(vlanEntry.getValue())) {
						vlansNames.remove(vlanEntry.getKey());
						return vlanEntry.getKey().substring(vlanEntry.getKey().lastIndexOf('.') + 1);
					}
				}
			}
		}
		return null;
	}

	// decodes the egress port bitmap and adds every port whose bit is set
	private void getPorts(String egressPorts, VlanStructure structure) {
		String[] str = null;

		if (egressPorts.contains(":")) {
			str = egressPorts.split(":");
		} else {
			str = egressPorts.split(" ");
		}

		int bit;
		String ifDescrOid = args.get("ifDescr").toString();
		for (String key : ifDescription.keySet()) {
			String port = key.substring(ifDescrOid.length() + 1);

			// The 1-based byte number works out to portIndex / 8 + 1; for example, port 10 gives
			// portIndex 9, which is byte 2 with bits 1.
			int portIndex = (Integer.parseInt(port) - 1);

			int bytes = (portIndex / 8) + (portIndex % 8 == 0 ? 1 : 0);

			int bits = portIndex % 8;

			bytes = bytes + (bits == 0 ? 0 : 1);

			// Ports past the end of the bitmap are skipped.
			if (bytes > str.length) {
				continue;
			}

			// The most significant bit stands for the first port of each byte; port 10 uses the
			// mask 64, so a byte "40" adds it.
			bit = 128;
			bit >>= bits;
			String ss = str[bytes - 1];
			int vlanPorts = Integer.decode("0x" + ss);
			if ((vlanPorts & bit) != 0) {
				structure.addPort(port);
			}
		}

	}

	/**
	 * Returns the shared vlans list, which is empty or only partly filled if discovery failed or
	 * the device lacks the VLAN tables.
	 */
	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands)
			throws ArenaException {
		args = commands;
		snmp = SnmpHelper.createHelper(ipAddress);
		vlanDiscovery(ipAddress);
		return vlans;
	}

}
