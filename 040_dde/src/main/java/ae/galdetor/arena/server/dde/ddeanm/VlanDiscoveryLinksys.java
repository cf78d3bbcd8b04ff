/*
 * Discovers the VLANs of a device over SNMP, using OIDs from the command map, and returns them as
 * VlanStructure objects. vlanDiscovery walks interface status, vlan ids and names, ifDescr,
 * address index and mask, egress values and PVIDs, and collects the kept port indexes in portsId.
 * ipVlanDiscovery builds an IP vlan for each address whose interface description equals a vlan
 * name, removing that name from the name map. nonIpVlanDiscovery then builds plain vlans from the
 * names left, so each name yields at most one vlan. Exceptions are logged rather than thrown.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.logging.Log;

public class VlanDiscoveryLinksys implements IDeviceConfig {

	private static final Log log = DDELog.LOG;

	private Map args = null;
	
	private ISnmpHelper snmp;

	/**
	 * ifDescr values keyed by ifDescr OID + "." + ifIndex, used to match IP interfaces to vlan
	 * names.
	 */
	private Map ifDescription;

	/*
	 * discovered vlans
	 */
	private List<VlanStructure> vlans = new ArrayList<VlanStructure>();

	private Map egressPorts = new HashMap();
	
	/**
	 * Integer interface indexes kept by vlanDiscovery; only these are tested in the bitmap and
	 * PVID checks.
	 */
	private Set portsId;

	/**
	 * The address is not used here, and run replaces args again.
	 */
	public VlanDiscoveryLinksys(final String ipAddress,
			final Map commands) {
		this.args = commands;
	}

	public void vlanDiscovery() throws ArenaException {

		try {
			
			// geting existing ports for this device
			String ifOperStatus = ".1.3.6.1.2.1.2.2.1.8";
			final Map ports = SnmpHelper.walk(snmp, ifOperStatus);
			portsId = new HashSet();
			Assert.isNotNull(ports, "ports can not be null");
			final Iterator<String> it = ports.keySet().iterator();
			while (it.hasNext()) {
				String keyString = it.next();
				// Rows whose status value is "6" are left out (notPresent among the standard
				// ifOperStatus values), and indexes above 1000 are skipped below.
				if(ports.get(keyString).equals("6")){
					continue;
				}
				int lastDot = keyString.lastIndexOf('.');
				String id = keyString.substring(lastDot+1);
				int portId = Integer.parseInt(id);
				if(portId > 1000) {
					continue;
				}
				portsId.add(portId);
				if(log.isDebugEnabled()) {
					log.debug("existing ports are " +portId);
				}
			}
			
			
			//Get vlan ids from OID ".1.3.6.1.2.1.17.7.1.4.2.1.6.0"
			String vlanStatusOid = ".1.3.6.1.2.1.17.7.1.4.2.1.6.0";
			Map vlansIds = SnmpHelper.walk(snmp, vlanStatusOid);
			
			String vlanNameoid = args.get("dot1qVlanStaticName").toString();
			Map vlansNames = SnmpHelper.walk(snmp, vlanNameoid);

			Assert.isNotNull(vlansIds, "vlansIds can not be found");
			Assert.isNotNull(vlansNames, "vlansIds can not be found");
			
			
			// Ids without names get the placeholder "vlan", so nonIpVlanDiscovery reports them
			// too. Example: key prefix.7 gives name key nameOid.7.
			for(final Iterator it1 = vlansIds.keySet().iterator(); it1.hasNext();) {
				String statusKey = it1.next().toString();
				// Key is like "1.3.6.1.2.1.17.7.1.4.2.1.6.0.1" --> vlan 1
				statusKey = statusKey.substring(vlanStatusOid.length()+1);
				final String vlanNameKey = vlanNameoid+"."+statusKey;
				if(!vlansNames.containsKey(vlanNameKey)) {
					vlansNames.put(vlanNameKey, "vlan");
				}
			}

			String ifDescrOid = args.get("ifDescr").toString();

			ifDescription = SnmpHelper.walk(snmp, ifDescrOid);

			String ipString = args.get("ipAdEntIfIndex").toString();

			final Map ipAdIndexes = SnmpHelper.walk(snmp, ipString);
			
			String subnetString = args.get("ipAdEntNetMask").toString();
			Map subnetMasks = new HashMap();
			subnetMasks = SnmpHelper.walk(snmp, subnetString);

			final String egressPortsInfo = ".1.3.6.1.2.1.17.7.1.4.3.1.2";
			egressPorts = new HashMap();
			egressPorts = SnmpHelper.walk(snmp, egressPortsInfo);
			
			final String portOid = args.get("dot1qPvid").toString();
			//"1.3.6.1.2.1.17.7.1.4.5.1.1
			portsUntagged = SnmpHelper.walk(snmp, portOid);

			
			// Order matters: the IP pass removes each matched name from vlansNames, so the non-IP
			// pass adds only the rest.
			ipVlanDiscovery(ipAdIndexes, vlansNames, subnetMasks, subnetString,
					egressPortsInfo);
			nonIpVlanDiscovery(vlansNames,egressPortsInfo);
			return;
		} catch (Exception e) {
			log.error("Linksys Vlan Error:", e);
		}
	}

	/**
	 * Each remaining name becomes a vlan with empty IP and mask. Its id is the key after the name
	 * OID and dot, and ports come from the egress value when one exists.
	 */
	private void nonIpVlanDiscovery(final Map vlansNames,final String egressPortsInfo) {
		if (vlansNames != null) {
			final Set<Entry> entries = vlansNames.entrySet();
			int vlanNameOidLength = args.get("dot1qVlanStaticName").toString().length();
			for (Entry nonIpVlan : entries) {
				VlanStructure struct = new VlanStructure();
				struct.setIpAddress("");
				struct.setIpBased(false);

				struct.setName(nonIpVlan.getValue().toString());
				struct.setSubnetMask("");
				final String id = nonIpVlan.getKey().toString()
						.substring(vlanNameOidLength+1);
				struct.setVlanId(id);
				final String egressport = egressPortsInfo + "." + id;
				if(egressPorts.get(egressport)!=null){
					final String vlanPorts = egressPorts.get(egressport)
						.toString();
					getPorts(vlanPorts, struct);
				}
				vlans.add(struct);
			}
		} else {
			log.warn("no support for device");
		}

	}

	/**
	 * Each pair maps ipAdEntIfIndex OID + "." + address to an ifIndex. A failure on one pair is
	 * logged and the loop goes on.
	 */
	private void ipVlanDiscovery(Map ipAdIndexes, Map vlansNames, Map subnetMasks,
			String mask,String egressPortId) {
		final Set<Entry> entry = ipAdIndexes.entrySet();
		int ipStringLen = args.get("ipAdEntIfIndex").toString().length();
		String ifDescrOid = args.get("ifDescr").toString();
		
		for (Entry pair : entry) {
			try {
				if(log.isDebugEnabled()) {
					log.debug("for pair : " + pair);
				}
				VlanStructure struct = new VlanStructure();

				//getting IP ,this output will be like .1.3.6.1.2.1.4.20.1.2.192.168.113.254
				String oidIpAdIndex = pair.getKey().toString();
				//it will return 192.168.113.254
				String ip = oidIpAdIndex.substring(ipStringLen+1);
				
				log.info("ip is........" + ip);
				
				// getting the vlan name from the interface description
				Object ifIndex = pair.getValue();
				final Object vlanName1 = ifDescription.get(ifDescrOid+"."+ifIndex);
				if(vlanName1 == null)
					continue;
				String vlanName = vlanName1.toString();
				
				// Addresses starting with 127 or 0.255 are skipped, as are addresses with no mask
				// entry and interfaces whose description matches no vlan name.
				if(ip.startsWith("127") || ip.startsWith("0.255")){
					if(log.isDebugEnabled()) {
						log.debug("ignor loopback interface");
					}
					continue;
				}
				if(subnetMasks.get(mask+"."+ip) == null) {
					continue;
				}
				String vlanId = getVlanIdFromVlanNameForIpVlan(vlanName,vlansNames);
				
				
				if(vlanId == null){
					if(log.isDebugEnabled()) {
						log.debug("non vlan interface ..." + ifIndex);
					}
					continue;
				}
				
				if(log.isDebugEnabled()) {
					log.debug("VlanId is ["+vlanId+"]");
				}
				
				log.info("found ip vlan "+ vlanName);
				
				struct.setIpAddress(ip);
				struct.setIpBased(true);
				struct.setName(vlanName);

				/* subnet mask can be found from oid "1.3.6.1.2.1.4.20.1."+ip
				* subnetmask (.1.3.6.1.2.1.4.20.1.3.192.168.113.254)
				* */
				struct.setSubnetMask(subnetMasks.get(mask+"."+ip).toString());
				struct.setVlanId(vlanId);

				
				final String egressport = egressPortId + "." + vlanId;
				// With no egress value, member ports are those whose PVID value equals the vlan id
				// string.
				if(egressPorts.get(egressport) == null) {
					final String portOid = args.get("dot1qPvid").toString();
					//"1.3.6.1.2.1.17.7.1.4.5.1.1
					final Iterator it = portsId.iterator();
					while(it.hasNext()) {
						final String id = it.next().toString();
						if(vlanId.equals(portsUntagged.get(portOid+"."+id))) {
							struct.addPort(id);
						}
					}
				} else {
					final String vlanPorts = egressPorts.get(egressport)
					.toString();
					
					getPorts(vlanPorts, struct);
				}
				vlans.add(struct);
			} catch(Exception e) {
				log.error("unexcepected error while extracting IPVLAN [" +pair+"]",e);
			}
		}

	}
	

	/**
	 * Returns the id of the first name equal to vlanName, ignoring case, and removes that entry so
	 * it is not reported again. Returns null when nothing matches or the map is null.
	 */
	private String getVlanIdFromVlanNameForIpVlan(final String vlanName,final Map vlansNames) {
		int vlanNameOidStringLength = args.get("dot1qVlanStaticName").toString().length();
		if(vlansNames!=null){
		final Set<Entry>  entries = vlansNames.entrySet();
		for (Entry pair : entries) {
			if(vlanName.equalsIgnoreCase(pair.getValue().toString())){
				final String vlanIdOid = pair.getKey().toString();
				// .1.3.6.1.2.1.17.7.1.4.3.1.1.3
				vlansNames.remove(vlanIdOid);
				return vlanIdOid.substring(vlanNameOidStringLength+1);	

			}
		}
		} 
		return null;
	}
	
	/**
	 * Splits on spaces, then colons, then dashes, moving to the next separator whenever the
	 * previous split left the whole string in one piece.
	 */
	private void getPorts(final String egressPorts,final VlanStructure structure) {
		String[] str = egressPorts.split(" ");
		if(str.length == 1 && str[0].equals(egressPorts)){
			str = egressPorts.split(":");
		}
		
		if(str.length == 1 && str[0].equals(egressPorts)){
			str = egressPorts.split("-");
		}
		
		final Iterator it = portsId.iterator();
		while(it.hasNext()){
			String port = it.next().toString();
			int num = Integer.parseInt(port);
			num--;
			// The octet is num / 8 + 1 and the mask is 0x80 >> (num % 8), so port 1 is the top bit
			// of the first octet.
			int bytes = (num) / 8 + (num % 8 == 0 ? 1 : 0);
			final int bits = num%8;
			bytes += bits==0?0:1;
			// portsId is a HashSet with no defined order, so a port past the last octet is skipped
			// rather than ending the loop.
			if (bytes > str.length) {
				continue;
			}

			int numberRep = 1 << 7;
			numberRep = (numberRep >> bits);

			final int portPart = Integer.decode("0x" + str[bytes - 1]);
			if ((portPart & numberRep) != 0) {
				structure.addPort(port);
			}
		}

	}

	private Map portsUntagged;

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
		// Replaces the map given to the constructor; vlanDiscovery reads its OIDs from it.
		this.args = commands;
		snmp = SnmpHelper.createHelper(ipAddress);
		vlanDiscovery();
		return vlans;
	}

}
