/*
 * Discovers the VLANs of a device over SNMP and returns them as a list of VlanStructure objects.
 * run creates the SNMP helper that vlanDiscovery needs. vlanDiscovery then walks several tables
 * whose keys are a column OID plus an instance suffix. For each VLAN name entry it builds a
 * structure, marks it IP based from the type table, and hands the hex egress-port string to
 * getPorts, which adds member ports and may take an address from the address table.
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
import java.util.Set;

public class VlanDiscoveryNortelBayStack implements IDeviceConfig
{
	private ISnmpHelper snmp;
	/**
	 * Filled by vlanDiscovery and returned as is by run; nothing here clears it, so repeated run
	 * calls on one object append to the same list.
	 */
	private List<VlanStructure> vlans;
	{
		vlans = new ArrayList<VlanStructure>();
	}
	String ipString = ".1.3.6.1.2.1.4.20.1.2";
	String subnetString = ".1.3.6.1.2.1.4.20.1.3";
	/**
	 * Set by vlanDiscovery; getPorts reads port numbers from it using the keys passed in as
	 * portKeys.
	 */
	Map portIds;

	/**
	 * Both arguments are ignored; the SNMP helper is only created in run.
	 */
	public VlanDiscoveryNortelBayStack(String ipAddress, Map commands)
	{
	}
	public void vlanDiscovery(String ipAddress) throws ArenaException
	{
		try
		{
			String vlanNameoid = ".1.3.6.1.4.1.2272.1.3.2.1.2";
			Map vlansNames = SnmpHelper.walk(snmp, vlanNameoid);
			Assert.isNotNull(vlansNames, "vlanNames can not be found");

			String egressPortsInfo = ".1.3.6.1.4.1.2272.1.3.2.1.11";
			Map egressPorts = SnmpHelper.walk(snmp, egressPortsInfo);
			Assert.isNotNull(egressPorts, "vlan port information can not be found");

			String vlanType = ".1.3.6.1.4.1.2272.1.3.2.1.10";
			Map vlanTypes = SnmpHelper.walk(snmp, vlanType);
			Assert.isNotNull(vlanTypes, "vlanType can not be found");

			String portIndex = ".1.3.6.1.4.1.2272.1.3.3.1.1";
			this.portIds = SnmpHelper.walk(snmp, portIndex);
			Assert.isNotNull(portIds, "port ids can not be found");
			Set portKeys = this.portIds.keySet();

			String subnetAddress = ".1.3.6.1.4.1.2272.1.3.2.1.16";
			Map subnetAddrs = SnmpHelper.walk(snmp, subnetAddress);
			String subnetMask = ".1.3.6.1.4.1.2272.1.3.2.1.17";
			Map subnetMasks = SnmpHelper.walk(snmp, subnetMask);

			Map ipAdIndexes = SnmpHelper.walk(snmp, this.ipString);
			Assert.isNotNull(ipAdIndexes,"ipAdEntIfIndex can not be found");
			Set ipAdSet = ipAdIndexes.keySet();
			Map ipAdEntNetMask = SnmpHelper.walk(snmp, this.subnetString);

			Set vlanIdKeys = vlansNames.keySet();
			if(vlanIdKeys != null )
			{
				VlanStructure structure;
				String id;
				Iterator vlanIdIterator = vlanIdKeys.iterator();
				while (vlanIdIterator.hasNext())
				{
					id = (String) vlanIdIterator.next();
					// Dropping the column OID and its dot leaves the VLAN index, e.g. vlanNameoid
					// + ".5" gives "5", which then builds the keys for the other tables.
					id = id.substring(vlanNameoid.length()+1);
					structure = new VlanStructure();
					structure.setVlanId(id);
					structure.setName( (String) vlansNames.get(vlanNameoid + "." + id));
					// A missing type leaves the VLAN not IP based at this point; only the value
					// "2" copies address and mask from the per-VLAN subnet tables.
					if(( (String) vlanTypes.get(vlanType + "." + id)) != null)
					if( (( (String) vlanTypes.get(vlanType + "." + id)).equals("2")))
					{
						structure.setIpBased(true);
						structure.setIpAddress( (String) subnetAddrs.get(subnetAddress + "." + id));
						structure.setSubnetMask( (String) subnetMasks.get(subnetMask + "." + id));
					}
					// A VLAN with no egress entry passes null, which makes split throw; the catch
					// below turns that into an ArenaException and stops discovery for all VLANs.
					this.getPorts((String)egressPorts.get(egressPortsInfo + "." + id),
								   structure, portKeys, ipAdIndexes, ipAdSet,ipAdEntNetMask);
					this.vlans.add(structure);
				}
			}
		}
		catch (Exception e)
		{
			// Any exception from the walks, the asserts, the casts or the parsing is logged and
			// rethrown wrapped, so callers only see ArenaException.
			DDELog.LOG.error("vlan discovery nortel: "+e.getMessage());
			throw new ArenaException("Failed to find vlans for " + ipAddress,
									 e);
		}
	}

	// egressPorts is a hex port bitmap; port n is bit (n - 1), most significant bit first
	private void getPorts(String egressPorts,
						  VlanStructure structure, Set portKeys, Map ipAdIndexesMap,
						  Set ipAdIndexesSet, Map ipAdEntNetMask)
	{
		String str[];
		int num, bytes, bits, numberRep, portPart;
		String port, ipIndex;
		// Separators are tried in order space, colon, dash, each only while the string is still
		// one unsplit piece, so "80 00" and "80:00" both give {"80","00"}.
		str = egressPorts.split(" ");
		if(str.length==1 && str[0].equals(egressPorts))
		{
			 str = egressPorts.split(":");
		}
		if(str.length==1 && str[0].equals(egressPorts))
		{
			str = egressPorts.split("-");
		}
		Iterator it = portKeys.iterator();
		while (it.hasNext())
		{
			port = (String) this.portIds.get(it.next());
			num = Integer.parseInt(port);

			// This turns the port number into a 1-based byte position: port 1 gives byte 1, port 8
			// byte 1, port 9 byte 2, port 10 byte 2.
			num--;
			bytes = (num / 8) + ((num % 8) == 0 ? 1 : 0);
			bits = num % 8;
			bytes = bytes + (bits == 0 ? 0 : 1);
			// A port past the end of the bitmap ends the loop, so no later port in the iteration
			// is checked.
			if (bytes > str.length)
			{
				break;
			}
			// The mask starts at the most significant bit and shifts right by the bit offset, e.g.
			// port 10 gives bits 1 and mask 64 in the second byte.
			numberRep = 128;
			numberRep = numberRep >> bits;

			// Each piece is parsed as hex, so port 10 is a member when the second piece is "40"
			// (64).
			portPart = Integer.decode("0x" + str[bytes - 1]).intValue();
			if ( (portPart & numberRep) != 0)
			{
				structure.addPort(port);
				// The first address entry whose value equals the member port number makes the VLAN
				// IP based; its key suffix becomes the address and the mask key, overwriting
				// values set from the VLAN type.
				Iterator it1 = ipAdIndexesSet.iterator();
				while (it1.hasNext())
				{
					ipIndex = (String) it1.next();
					if(port.equals(ipAdIndexesMap.get(ipIndex)))
					{
						ipIndex = ipIndex.substring(this.ipString.length() + 1);
						structure.setIpBased(true);
						structure.setIpAddress(ipIndex);
						structure.setSubnetMask((String)ipAdEntNetMask.get(this.subnetString + "." + ipIndex));
						break;
					}
				}
			}
		}
	}
	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException
	{
		// The helper must exist before vlanDiscovery walks the tables; sysObjId, action and
		// commands are not used.
		this.snmp = SnmpHelper.createHelper(ipAddress);
		this.vlanDiscovery(ipAddress);
		DDELog.LOG.info("vlan structure for nortel "+this.vlans);
		return this.vlans;
	}
}
