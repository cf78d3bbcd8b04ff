/*
 * Discovers the VLANs of one device over SNMP and returns them as VlanStructure objects. run
 * stores the command map, opens an SNMP helper and calls the public vlanDiscovery. That method
 * walks the vlan ids, row status, names and egress-port values into fields, then hands over to the
 * private vlanDiscovery. The private method reads the interface table and matches each vlan to an
 * interface whose description is VLAN plus its id. For such vlans it looks up an IPv6 address,
 * then an IPv4 address, and passes every vlan to fillInterfaceMemebers, which adds ports and
 * status and appends it to vlans. Exceptions inside the discovery are logged and swallowed, so run
 * then returns whatever vlans were added before the failure.
 */
package ae.galdetor.arena.server.dde.ddeanm;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VlanDiscoveryGalreTra implements IDeviceConfig {

	/**
	 * Logs under the category of VlanDiscoveryDefault, and the error message below uses that name
	 * as well.
	 */
	private static final Log log = LogFactory
			.getLog(VlanDiscoveryDefault.class);

	/**
	 * Command map from run; its dot1qVlanStaticName entry gives the OID prefix of the vlan-name
	 * walk and is read in both discovery methods.
	 */
	private Map args;

	/**
	 * Used for the walks in the public vlanDiscovery; the interface and address tables go through
	 * a second helper made for the same address.
	 */
	private ISnmpHelper snmp;

	/**
	 * Result list returned by run; it is only appended to and never cleared, so a second run on
	 * the same instance adds to the first result.
	 */
	private List<VlanStructure> vlans = new ArrayList<VlanStructure>();

	/**
	 * Egress values keyed by egress prefix + "." + vlan id; replaced by the walk result and read
	 * by fillInterfaceMemebers.
	 */
	private Map egressPorts = new HashMap();
	/**
	 * Status values keyed by statusOid + "." + vlan id.
	 */
	private Map vlanStatus = new HashMap();
	/**
	 * Kept as a field so fillInterfaceMemebers can rebuild the status keys.
	 */
	private String statusOid;

	public void vlanDiscovery(final String ipAddress) throws ArenaException {

		try {

			// Get Vlans
			String vlanStatusOid = ".1.3.6.1.2.1.17.7.1.4.2.1.6";
			Map vlansIds = SnmpHelper.walk(snmp, vlanStatusOid);

			// Get Vlan status
			statusOid = ".1.3.6.1.2.1.17.7.1.4.3.1.5";
			vlanStatus = SnmpHelper.walk(snmp, statusOid);
			// The id walk's keys carry a 0 before the vlan number, so the prefix is extended with
			// .0 and the substring below keeps only the vlan number.
			vlanStatusOid += ".0";

			String vlanNameoid = args.get(
					"dot1qVlanStaticName").toString();
			Map vlansNames = SnmpHelper.walk(snmp, vlanNameoid);

			// Ids and names are both required; with either missing, no vlan is added and run
			// returns the list as it was.
			if (vlansIds == null || vlansNames == null) {
				log.warn("vlanIds and vlanNames can not be found,Device not supported");
				return;
			}
			// Hex names are decoded before placeholders are added, so the placeholder "vlan" never
			// goes through decoding.
			vlansNames = validateVlanNames(vlansNames);
			// Every vlan id without a name gets the placeholder, so the private pass sees one
			// entry per id. Example: key prefix.0.5 gives statusKey 5 and name key nameOid.5.
			for (final Object element : vlansIds.keySet()) {
				String statusKey = element.toString();
				// Key is like "1.3.6.1.2.1.17.7.1.4.2.1.6.0.1" --> vlan 1
				statusKey = statusKey.substring(vlanStatusOid.length() + 1);
				final String vlanNameKey = vlanNameoid + "." + statusKey;
				if (!vlansNames.containsKey(vlanNameKey)) {
					vlansNames.put(vlanNameKey, "vlan");
				}
			}

			final String egressPortsInfo = ".1.3.6.1.2.1.17.7.1.4.3.1.2";
			egressPorts = new HashMap();
			egressPorts = SnmpHelper.walk(snmp, egressPortsInfo);

			// The interface and address tables are read through a new helper with 20 bulk
			// repetitions; the private pass lowers this to 7 for the address lookups.
			ISnmpHelper helper = SnmpHelper.createHelper(ipAddress);
			helper.setBulkMaxRepetitions(20);
			this.vlanDiscovery(helper, vlansNames, egressPortsInfo);
			return;

		} catch (Exception e) {
			log.error("VlanDiscoveryDefault Error:", e);
		}

	}

	/**
	 * A name made of space-separated hex bytes is decoded; other names, also those holding spaces, are
	 * copied unchanged. Every value must be a String.
	 */
	private Map validateVlanNames(Map vlansNames) {
		final Map<String, String> result = new HashMap<String, String>();
		final Set<Entry<String, String>> entrySet = vlansNames.entrySet();

		for (final Entry<String, String> entry : entrySet) {
			// Needs at least two hex pairs separated by spaces, so "41 42" becomes "AB", while a
			// single pair such as "41" or a name like "Sales 1" is kept as is.
			if (entry.getValue().matches(" *([0-9A-Fa-f]{2} +)+[0-9A-Fa-f]{2} *")) {

				final String str = convertToString(entry.getValue());
				result.put(entry.getKey(), str);

			} else {
				result.put(entry.getKey(), entry.getValue());
			}

		}
		return result;
	}

	/**
	 * Parses each hex pair into a byte and drops zero bytes by shrinking the array and reusing the
	 * slot, then builds the text with the platform default charset. Example: "41 00 42" keeps
	 * bytes 41 and 42 and gives "AB".
	 */
	private String convertToString(String txtInHex) {
		txtInHex = txtInHex.replaceAll(" ", "");
		byte[] txtInByte = new byte[txtInHex.length() / 2];
		int j = 0;
		for (int i = 0; i < txtInHex.length(); i += 2) {
			txtInByte[j] = (byte) Integer.parseInt(txtInHex.substring(i, i + 2), 16);
			if (txtInByte[j] == 0) {
				final byte[] tmp = new byte[txtInByte.length - 1];
				System.arraycopy(txtInByte, 0, tmp, 0, j);
				txtInByte = tmp;
			} else {
				j++;
			}
		}
		return new String(txtInByte);
	}

	/**
	 * The PlusDot prefixes are stripped from instance OIDs to leave the index: an ifIndex for the
	 * interface columns, ifIndex plus the decimal IPv6 address for the prefix-length column, and
	 * the dotted IPv4 address for ipAdEntIfIndex.
	 */
	private final SnmpOid ifEntry = new SnmpOid(".1.3.6.1.2.1.2.2.1");
	private final String ifTypePlusDot = ".1.3.6.1.2.1.2.2.1.3.";
	private final String ifDescPlusDot = ".1.3.6.1.2.1.2.2.1.2.";
	private final SnmpOid ipv6AddrEntry = new SnmpOid(
			".1.3.6.1.2.1.55.1.8.1");
	private final String ipv6AddrPfxLengthStringOidPlusDot = ".1.3.6.1.2.1.55.1.8.1.2.";
	private final SnmpOid ipAddrEntry = new SnmpOid(".1.3.6.1.2.1.4.20.1");
	private final String ipAdEntIfIndexStringOidPlusDot = ".1.3.6.1.2.1.4.20.1.2.";

	/**
	 * Builds one VlanStructure per entry of vlansNames; egressPortId is the egress walk prefix
	 * used to build lookup keys.
	 */
	private void vlanDiscovery(final ISnmpHelper helper,
			final Map<String, String> vlansNames, final String egressPortId)
			throws Exception {

		final List<Integer> ports = new ArrayList<Integer>(80);
		final List<ISnmpValue> nonEthernetPorts = new ArrayList<ISnmpValue>(20);
		{

			// Row element 0 is column 3 (ifType) and element 1 is column 2 (ifDescr), in the order
			// of the column array.
			final ISnmpRowPageIterator pageIterator = helper.getSubTable(
					ifEntry, new int[] { 3, 2 });
			while (pageIterator.hasNext()) {
				final ISnmpRowPage page = pageIterator.next();
				final List<ISnmpRow> values = page.getSnmpRows();
				for (final ISnmpRow snmpRow : values) {
					final int val = ((Number) snmpRow.get(0).getValue())
							.intValue();
					// Every interface index goes into ports, whatever its type, for the bitmap
					// test. Only rows whose type is not 6 keep their description for the
					// vlan-interface search.
					ports.add(Integer.parseInt(snmpRow.get(0).getOid()
							.getOidString().replace(ifTypePlusDot, "")));
					if (val == 6) {
						continue;
					}
					nonEthernetPorts.add(snmpRow.get(1));
				}
			}
		}
		final Set<Entry<String, String>> vlansSet = vlansNames.entrySet();
		final String VLAN_NAME_OID = args.get(
				"dot1qVlanStaticName").toString();
		for (Entry<String, String> entry : vlansSet) {
			final String vlanIndex = entry.getKey();
			// The vlan id is the last OID component of the name key.
			String vlanId = vlanIndex.substring(vlanIndex.lastIndexOf('.') + 1,
					vlanIndex.length());
			final VlanStructure struct = new VlanStructure();
			// The name is read back by the rebuilt key nameOid.id, the same form used for the
			// placeholder keys.
			struct.setName(vlansNames.get(VLAN_NAME_OID + "." + vlanId)
					.toString());
			struct.setVlanId(vlanId);

			final String vlanIfIndex = findIndexOfVlanInterfce(vlanId,
					nonEthernetPorts);
			// With no interface named after the vlan, no address lookup is done; the vlan gets
			// ports and status only.
			if (vlanIfIndex == null) {
				// No Ip Vlan, continue
				fillInterfaceMemebers(egressPortId, ports, vlanId, struct);
				continue;
			}
			{
				// Lowers bulk repetitions for the address tables; the setting stays on the shared
				// helper for later vlans.
				helper.setBulkMaxRepetitions(7);
				final int ifIndexOfVlan = Integer.parseInt(vlanIfIndex);
				// Get ipAddrPrefix info (ipv6)
				final ISnmpRowPageIterator pageIterator = helper.getSubTable(
						ipv6AddrEntry, new int[] { 2 }, ifIndexOfVlan,
						ifIndexOfVlan);
				while (pageIterator.hasNext()) {
					final ISnmpRowPage page = pageIterator.next();
					final List<ISnmpRow> values = page.getSnmpRows();
					for (final ISnmpRow snmpRow : values) {
						final ISnmpValue snmpValue = snmpRow.get(0);
						// Strips the prefix and ifIndex from the instance OID, leaving the address
						// as decimal components, which IPv6Util turns into text.
						final String ipv6 = parseIpv6(snmpValue.getOid()
								.toString().replace(
										ipv6AddrPfxLengthStringOidPlusDot
												+ vlanIfIndex + "."
												, ""));

						final Inet6Address inetAdd = (Inet6Address) InetAddress
								.getByName(ipv6);
						// Link-local, multicast and loopback addresses are skipped; the first
						// other address wins, and its prefix-length value is stored as the subnet
						// mask.
						if(inetAdd.isLinkLocalAddress()||inetAdd.isMulticastAddress()|| inetAdd.isLoopbackAddress()) {
							continue;
						}
	
						struct.setIpBased(true);
						struct.setIpAddress(ipv6);
						struct.setSubnetMask(snmpValue.getValueAsString());
						break;
					
					}
					// ipBased set means an address was taken, so the page loop ends too.
					if (struct.isIpBased()) {
						break;
					}
				}
			}
			// IPv4 is tried only when no IPv6 address was found; the whole address table is read
			// for each such vlan and filtered by ifIndex.
			if (!struct.isIpBased()) {
				final int vlanIfId = Integer.parseInt(vlanIfIndex);
				// Get IpAdNetMask and Interface Indexes (ipv4)
				final ISnmpRowPageIterator pageIterator = helper.getSubTable(
						ipAddrEntry, new int[] { 2, 3 });
				while (pageIterator.hasNext()) {
					final ISnmpRowPage page = pageIterator.next();
					final List<ISnmpRow> values = page.getSnmpRows();
					for (final ISnmpRow snmpRow : values) {
						final ISnmpValue snmpValue = snmpRow.get(0);
						final int ifIndex = ((Number) snmpValue.getValue())
								.intValue();
						if (ifIndex != vlanIfId) {
							continue;
						}
						// ipAdEntIfIndex is indexed by the address itself, so the OID suffix is
						// the dotted IPv4 address, which parseIpv4 returns unchanged.
						final String ipv4 = parseIpv4(snmpValue.getOid().toString()
								.replace(ipAdEntIfIndexStringOidPlusDot, ""));
						
						final Inet4Address inetAdd =  (Inet4Address)InetAddress.getByName(ipv4);
						if(inetAdd.isMulticastAddress()|| inetAdd.isLoopbackAddress()) {
							continue;
						}
						struct.setIpBased(true);
						struct.setIpAddress(ipv4);
						// The mask comes from column 3 of the same row.
						struct.setSubnetMask(snmpRow.get(1).getValueAsString());
						break;
					}
					if (struct.isIpBased()) {
						break;
					}
				}
			}
			fillInterfaceMemebers(egressPortId, ports, vlanId, struct);
		}
	}

	/**
	 * Adds member ports from the egress value and sets enabled when a status value exists ("1"
	 * gives true, any other value false). It appends the vlan to vlans in every case.
	 */
	private void fillInterfaceMemebers(final String egressPortId,
			final List<Integer> ports, String vlanId,
			final VlanStructure struct) {
		final String egressport = egressPortId + "." + vlanId;
		if (egressPorts.get(egressport) != null) {
			final String vlanPorts = egressPorts.get(egressport).toString();
			getPorts(vlanPorts, struct, ports);
		}

		// status handle
		final String vStatusOid = statusOid + "." + vlanId;
		if (vlanStatus.get(vStatusOid) != null) {
			final boolean status = vlanStatus.get(vStatusOid).toString()
					.equals("1");
			struct.setEnabled(status);
		}
		vlans.add(struct);
	}

	private String parseIpv4(final String ipInOidFormat) throws IllegalArgumentException, UnknownHostException {
		return ipInOidFormat;
	}

	private String parseIpv6(final String ipInOidFormat) throws IllegalArgumentException, UnknownHostException {
		return IPv6Util.convertIpv6FromDecimalToIpV6Format(ipInOidFormat);
	}

	/**
	 * Compares ifDescr values case-insensitively after removing VLAN, so "Vlan10" matches id 10,
	 * but "VLAN 10" leaves " 10" and does not. Returns the ifIndex from the OID suffix, or null.
	 */
	private String findIndexOfVlanInterfce(final String vlanIndex,
			final List<ISnmpValue> nonEthernetPorts) {
		for (final ISnmpValue snmpValue : nonEthernetPorts) {
			final String value = snmpValue.getValueAsString();
			final String interfaceName = value.toUpperCase();
			if (!interfaceName.startsWith("VLAN")) {
				continue;
			}
			final String otherVlanIndex = interfaceName.replace("VLAN", "");
			if (vlanIndex.equals(otherVlanIndex)) {
				return snmpValue.getOid().getOidString()
						.replace(ifDescPlusDot, "");
			}
		}
		return null;
	}

	/**
	 * Reads the egress value as hex octets, split on colons if any are present and otherwise on
	 * spaces. It treats them as a bitmap with port 1 in the top bit of the first octet. Example:
	 * port 10 gives num 9, octet 2 and mask 0x80 >> 1 = 0x40, tested against str[1].
	 */
	private void getPorts(final String egressPorts,
			final VlanStructure structure, final List<Integer> ports) {
		String[] str = (String[]) null;
		if (egressPorts.contains(":")) {
			str = egressPorts.split(":");
		} else {
			str = egressPorts.split(" ");
		}

		for (Integer port : ports) {
			int num = port;
			num--;
			// Both adjustments reduce to num / 8 + 1, the 1-based octet that holds the port.
			int bytes = (num) / 8 + (num % 8 == 0 ? 1 : 0);
			final int bits = num % 8;
			bytes += bits == 0 ? 0 : 1;
			// A port past the last octet ends the loop, so later ports in the list are not
			// checked.
			if (bytes > str.length) {
				break;
			}

			int numberRep = 1 << 7;
			numberRep = (numberRep >> bits);
			final int portPart = Integer
					.decode("0x" + str[bytes - 1]);
			if ((portPart & numberRep) != 0) {
				structure.addPort(port.toString());
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ae.galdetor.arena.server.dde.IDeviceConfig#run(java.lang.String,java.lang
	 * .String, ae.galdetor.arena.common.dde.Action, java.util.Map)
	 */
	@Override
	public Object run(final String ipAddress, final String sysObjId, Action action,
			final Map<String, String> commands) throws ArenaException {
		// args must be set before vlanDiscovery, which reads the name OID from it.
		this.args = commands;
		snmp = SnmpHelper.createHelper(ipAddress);
		vlanDiscovery(ipAddress);
		return vlans;
	}

}
