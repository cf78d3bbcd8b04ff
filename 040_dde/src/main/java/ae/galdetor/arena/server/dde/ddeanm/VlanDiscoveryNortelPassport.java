/*
 * Discovers the VLANs of a device over SNMP, using each VLAN's interface index to link it to an IP
 * address. run creates the helper, then vlanDiscovery walks the interface-index, name,
 * egress-port, address, mask and port tables. For each VLAN it builds a VlanStructure. When an
 * address entry carries the same interface index, that entry's key suffix becomes the VLAN address
 * and selects its mask. getPorts then decodes the hex egress bitmap against the port table, and
 * each structure is added to the vlans list that run returns.
 */
package ae.galdetor.arena.server.dde.ddeanm;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VlanDiscoveryNortelPassport implements IDeviceConfig
{
	private ISnmpHelper snmp;
	private List<VlanStructure> vlans;
	{
		vlans = new ArrayList<VlanStructure>();
	}
	Map portIds;

	/**
	 * Both arguments are ignored; snmp is only set in run.
	 */
	public VlanDiscoveryNortelPassport(String ipAddress, Map commands)
	{
	}
	public void vlanDiscovery(String ipAddress) throws ArenaException
	{
		try
		{
			String strVlanIfIndex = ".1.3.6.1.4.1.2272.1.3.2.1.6";
			Map vlanIfIndex = SnmpHelper.walk(snmp, strVlanIfIndex);
			Assert.isNotNull(vlanIfIndex, "VlanIfIndex can not be found");

			String vlanNameoid = ".1.3.6.1.4.1.2272.1.3.2.1.2";
			Map vlansNames = SnmpHelper.walk(snmp, vlanNameoid);
			Assert.isNotNull(vlansNames, "vlanNames can not be found");

			String egressPortsInfo = ".1.3.6.1.4.1.2272.1.3.2.1.11";
			Map egressPorts = SnmpHelper.walk(snmp, egressPortsInfo);
			Assert.isNotNull(egressPorts, "vlan port member information can not be found");

			String ipString = ".1.3.6.1.2.1.4.20.1.2";
			Map ipAdIndexes = SnmpHelper.walk(snmp,ipString);
			Assert.isNotNull(ipAdIndexes, "vlan ipAdIndexes information can not be found");

			String subnetString = ".1.3.6.1.2.1.4.20.1.3";
			Map ipAdEntNetMask = SnmpHelper.walk(snmp,subnetString);
			Assert.isNotNull(ipAdEntNetMask, "vlan subnet mask port information can not be found");

			String strRcVlanPortIndex = ".1.3.6.1.4.1.2272.1.3.3.1.1";
			Map rcVlanPortIndex = SnmpHelper.walk(snmp, strRcVlanPortIndex);
			Assert.isNotNull(rcVlanPortIndex, "vlan port information can not be found");

			VlanStructure structure;
			String key1, key2;
			Iterator it1 = vlanIfIndex.entrySet().iterator();
			Iterator it2;
			Map.Entry en1, en2;
			while (it1.hasNext())
			{
				structure = new VlanStructure();
				en1 = (Map.Entry)it1.next();
				// containsValue tells in advance whether the scan of ipAdIndexes below will find
				// an entry for this VLAN's interface index.
				if(ipAdIndexes.containsValue(en1.getValue()))
				{
					key1 = (String)en1.getKey();
					// Removing the column OID and its dot leaves the VLAN index, e.g.
					// strVlanIfIndex + ".10" gives "10", which also keys the name and egress
					// lookups.
					key1 = key1.substring(strVlanIfIndex.length() + 1);
					structure.setVlanId(key1);
					structure.setName((String)vlansNames.get(vlanNameoid + "." + key1));
					it2 = ipAdIndexes.entrySet().iterator();
					while(it2.hasNext())
					{
						en2 = (Map.Entry)it2.next();
						// The first entry with the same interface index wins; its key suffix after
						// ipString is used both as the address and as the instance for the mask
						// lookup.
						if(en2.getValue().equals(en1.getValue()))
						{
							key2 = (String)en2.getKey();
							key2 = key2.substring(ipString.length()+1);
							structure.setIpAddress(key2);
							structure.setSubnetMask((String)ipAdEntNetMask.get(subnetString + "." + key2));
							structure.setIpBased(true);
							break;
						}
					}
				}
				else
				{
					key1 = (String)en1.getKey();
					key1 = key1.substring(strVlanIfIndex.length() + 1);
					structure.setVlanId(key1);
					structure.setName((String)vlansNames.get(vlanNameoid + "." + key1));
				}
				// key1 is set in both branches, so the egress lookup always uses this VLAN's
				// index; a missing entry gives null, fails the split, and the catch turns it into
				// ArenaException.
				this.getPorts((String)egressPorts.get(egressPortsInfo + "." + key1),
								   structure, rcVlanPortIndex);
				this.vlans.add(structure);
			}
		}
		catch (Exception e)
		{
			// Any exception from the walks, asserts, casts or parsing is logged and rethrown
			// wrapped.
			DDELog.LOG.error("vlan discovery bay stack: "+e.getMessage());
			throw new ArenaException("Failed to find vlans for " + ipAddress,
									 e);
		}
	}

	// egressPorts is a hex port bitmap; port n is bit (n - 1), most significant bit first
	private void getPorts(String egressPorts,
						  VlanStructure structure, Map portIndex)
	{
		String str[];
		int num, bytes, bits, numberRep, portPart;
		String port;
		// Separators are tried in order space, colon, dash, each only while the string is still
		// one unsplit piece.
		str = egressPorts.split(" ");
		if(str.length==1 && str[0].equals(egressPorts))
		{
			 str = egressPorts.split(":");
		}
		if(str.length==1 && str[0].equals(egressPorts))
		{
			str = egressPorts.split("-");
		}
		Iterator it = portIndex.entrySet().iterator();
		Map.Entry en;
		while (it.hasNext())
		{
			en = (Map.Entry)it.next();
			// Port table values are the port numbers; the map's iteration order decides which
			// ports are checked before any break.
			port = (String)en.getValue();
			num = Integer.parseInt(port);
			// Port n maps to byte (n-1)/8+1 and mask 128 >> ((n-1)%8): port 1 is byte 1 mask 128,
			// port 8 is byte 1 mask 1, and port 9 is byte 2 mask 128.
			num--;
			bytes = (num / 8) + ((num % 8) == 0 ? 1 : 0);
			bits = num % 8;
			bytes = bytes + (bits == 0 ? 0 : 1);
			// An out-of-range port ends the loop rather than skipping only that port.
			if (bytes > str.length)
			{
				break;
			}
			numberRep = 128;
			numberRep = numberRep >> bits;
			// Pieces are parsed as hex; "C0" gives 192, which marks the first two ports of that
			// byte.
			portPart = Integer.decode("0x" + str[bytes - 1]).intValue();
			if ( (portPart & numberRep) != 0)
			{
				structure.addPort(port);
			}
		}
	}

	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException
	{
		// snmp must be created before vlanDiscovery; the returned object is the vlans list itself.
		this.snmp = SnmpHelper.createHelper(ipAddress);
		this.vlanDiscovery(ipAddress);
		DDELog.LOG.info("vlan structure for nortel "+this.vlans);
		return this.vlans;
	}
}
