/*
 * Builds and holds one device interface record from an SNMP interface-table row, and offers static
 * helpers that map port descriptions and bridge base ports to interface indexes. The row
 * constructor reads the index from column 0. It then calls fill(), which reuses the device's
 * interface with that index or creates a new one. fill() writes description, type, speed, MAC,
 * statuses, last-change date, trunk number and IP addresses into it. Speed merges the row's speed
 * column with a separate high-speed value, and addresses come from two maps keyed by IP address.
 * The other constructors only set the device and index, and only the ISnmpInterface constructor
 * also sets the interface.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.interfaces;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.event.dde.GetDevicePortIdEvent;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.trunk.TrunkPorts;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterfaceAddress;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceAddress;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceFactory;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.snmplib.core.ISnmpRow;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Represents a snmp and physical network interface of a device
 */
public class NetworkInterface {

	private Device device;	
	private int index; 
	
	private ISnmpInterface snmpInterface;

	private ISnmpRow row;

	/**
	 * Optional high-speed reading in megabits per second as a decimal string; null means only the
	 * row's own speed column is used.
	 */
	private String highSpeed;
	
	/**
	 * Map from IP address to the index, as a string, of the interface that owns it; entries are
	 * filtered by this interface's index when building addresses.
	 */
	private Map<String,String> ipAdEntIfIndexes;
	/**
	 * Map from IP address to its subnet mask, read with the same keys as ipAdEntIfIndexes; it must
	 * be non-null whenever that map has a matching entry.
	 */
	private Map<String,String> ipAdEntIfMasks;
	
	/**
	 * Trunk assignments searched by interface index; null means the interface gets trunk 0.
	 */
	private List<TrunkPorts> trunkPorts;
	
	private static final Log log = DiscoveryLog.log;

	public NetworkInterface(Device device, ISnmpRow row, String highSpeed, Map<String, String> ipAdEntIfIndexes, 
	                        Map<String, String> ipAdEntIfMasks, List<TrunkPorts> trunkPorts) {
		this.device = device;
		this.row = row;
		this.highSpeed = highSpeed;		
		// The index must be read from column 0 before fill(), which uses it to find an existing
		// interface and to match trunks and addresses.
		this.index = getInt(0);
		this.ipAdEntIfIndexes = ipAdEntIfIndexes;
		this.ipAdEntIfMasks = ipAdEntIfMasks;
		this.trunkPorts = trunkPorts;
		fill();
	}
	
	/**
	 * Leaves the interface unset, so getSnmpInterface() returns null and toString() prints the
	 * null form.
	 */
	public NetworkInterface(Device device, int index) {
		this.device = device;		
		this.index = index;		
	}
	
	/**
	 * Treats baseSlot as a bridge base port number and maps it to an interface index through
	 * getIfIndex(Device, int); the interface itself stays unset.
	 */
	public NetworkInterface(String ip, int baseSlot) {
		device = DeviceManager.getInstance().loadDevice(ip,true);
		index = getIfIndex(device, baseSlot);
	}

	public NetworkInterface(ISnmpInterface snmpInterface) {
		this.device = snmpInterface.getDevice();
		this.index = snmpInterface.getIndex();
		this.snmpInterface = snmpInterface;
	}
	
	public ISnmpInterface getSnmpInterface() {		
		return snmpInterface;
	}

	public Device getDevice() {
		return device;
	}

	private ISnmpInterface fill() {
		// An existing record on the device with this index is updated in place; a new instance is
		// created only when none matches.
		snmpInterface = loadSnmpInterface();
		snmpInterface.setDevice(device);
		snmpInterface.setIndex(index);
		
		String description = StringUtil.removeNullCharacter(get(1, true)) ;
		snmpInterface.setDescription(description);
		// Column 2 must hold a Number, because it is cast rather than parsed.
		snmpInterface.setType(((Number)row.get(2).getValue()).intValue());
		
		setInterfaceSpeed();

		snmpInterface.setPhysicalAddress(MACUtil.formatMac(get(4, true)));

		snmpInterface.setAdminStatus(getInt(5));
		snmpInterface.setOperationalStatus(getInt(6));
		// Column 7 is turned into a date by getDate() relative to the current time.
		snmpInterface.setLastChangedDate(getDate(7));

		snmpInterface.setTrunk(getTrunk());
		
		// addresses
		snmpInterface.getSnmpInterfaceAddresses().clear();
		Set<ISnmpInterfaceAddress> adds = getSnmpInterfaceAddresses();
		// getSnmpInterfaceAddresses returns null instead of an empty set when no address belongs
		// to this index, hence the check.
		if (adds != null) {
			snmpInterface.getSnmpInterfaceAddresses().addAll(adds);
		}
		return snmpInterface;
	}

	/**
	 * Returns the trunk of the first entry whose index equals this interface's index, or 0 when
	 * the list is null or has no match; entries (3→2) and (5→4) with index 5 give 4.
	 */
	private int getTrunk(){
		int trunk = 0;
		if (trunkPorts == null){
			return trunk;
		}
		
		for (TrunkPorts trunkPort : trunkPorts){
			if (trunkPort.getIndex() == index){
				trunk = trunkPort.getTrunk();
				break;
			}
		}		
		
		return trunk; 
	}	

	private ISnmpInterface loadSnmpInterface() {
		for (ISnmpInterface iFace : device.getSnmpInterfaces()) {
			if (iFace.getIndex() == index) {
				return iFace;
			}
		}
		return SnmpInterfaceFactory.newInstance();
	}	
	
	private Set<ISnmpInterfaceAddress> getSnmpInterfaceAddresses() {
		Set<ISnmpInterfaceAddress> snmpInterfaceAddresses = new HashSet<ISnmpInterfaceAddress>();
		if (ipAdEntIfIndexes != null) {
			for (Map.Entry<String, String> entry : ipAdEntIfIndexes.entrySet()) {
				if (Integer.parseInt(entry.getValue()) == index) {
					SnmpInterfaceAddress address = loadSnmpInterfaceAddress(entry.getKey());
					address.setIpAddress(entry.getKey());
					address.setSubnetMask(ipAdEntIfMasks.get(entry.getKey()));
					snmpInterfaceAddresses.add(address);
				}
			}
		}		
		return (snmpInterfaceAddresses.size() == 0) ? null : snmpInterfaceAddresses;
	}
	
	/**
	 * Looks for an address already on the current interface by exact IP string match, else returns
	 * a fresh object; snmpInterface must already be set, which fill() does first.
	 */
	private SnmpInterfaceAddress loadSnmpInterfaceAddress(String ip) {
		if (snmpInterface.getSnmpInterfaceAddresses() != null) {
			for (ISnmpInterfaceAddress sia : snmpInterface.getSnmpInterfaceAddresses()) {
				if (sia.getIpAddress().equals(ip)) {
					return (SnmpInterfaceAddress) sia;
				}
			}
		}
		return new SnmpInterfaceAddress();
	}

	/**
	 * translate picks the column's translated form over its raw string, and null becomes an empty
	 * string so callers never get null.
	 */
	private String get(int oidIndex, boolean translate) {
		String value = translate ? row.get(oidIndex).translate() : row.get(oidIndex).getValueAsString();		
		return (value == null) ? "" : value;
	}

	/**
	 * Both numeric readers cast the column value to Number, so the column must hold a numeric
	 * value.
	 */
	private int getInt(int oidIndex) {
		return ((Number)row.get(oidIndex).getValue()).intValue();		
	}

	private long getLong(int oidIndex) {
		return ((Number)row.get(oidIndex).getValue()).longValue();		
	}

	/**
	 * Treats the column value times 10 as milliseconds before now, so a value of 6000 gives a date
	 * 60 seconds ago; the fallback to the current time covers NumberFormatException only.
	 */
	private Date getDate(int oidIndex) {
		try {
			return new Date(new Date().getTime()-getLong(oidIndex)*10);
		} catch (NumberFormatException ex) {
			return new Date();
		}
	}

	/**
	 * Queries ifDescr for the port. A null answer falls back to the port number as text, so port 7
	 * gives "7". Longer answers are cut to the first 99 characters before null characters are
	 * removed.
	 */
	public static String getPortDescription(Device device, int portIndex) {
        String portDescription = SnmpManager.getInstance().get(device, Mib2.ifDescrOid.getChildOid(Integer.toString(portIndex)));
        portDescription = (portDescription == null) ? Integer.toString(portIndex) : 
                                                      portDescription.length() > 99 ? portDescription.substring(0,99) : portDescription;
        return StringUtil.removeNullCharacter(portDescription);
    }
	
	/**
	 * Asks for the index matching a description by sending a GetDevicePortIdEvent and reading its
	 * result afterwards. It returns -1 for null arguments, for a device whose IpMac entry exists
	 * and is not SNMP-enabled, for an empty result and for any exception.
	 */
	public static int getIfIndex(Device device, String portDescription) { 
		int portIndex = -1;
		
		if (device == null || portDescription == null) {
			if (log.isWarnEnabled()) {
				log.warn(new StringBuilder("Could not find port index from description: invalid parameters (device: ")
                                   .append(device).append(", port description: ").append(portDescription).append(")").toString());
			}			
		} else {

			String searchIp = device.getIpaddress();
			NetworkEnvironment env = SubnetManager.getInstance(searchIp).revealNetworkEnvironment(searchIp);
			IpMac ipmac = env == null ? null :env.getIpMacList().seekIpMacFromIp(searchIp);

			// A missing IpMac entry does not block the lookup; only an entry marked as not
			// SNMP-enabled does.
			if (ipmac != null && !ipmac.isSnmpEnabled()){
				if (log.isTraceEnabled()){
					log.trace("Cannot get port index for device '" + device + "': ipmac [" + ipmac + "] is not snmp enabled");
				}			
			} else {				

				try {
					GetDevicePortIdEvent ddeRequest = new GetDevicePortIdEvent(device.getIpaddress(), device.getSysoid(), portDescription);
					EventManager.getInstance().sendServerEvent(ddeRequest);
					portIndex = (ddeRequest.getResult() != null) ? ((Integer) ddeRequest.getResult()).intValue() : -1;
					// An exception recorded on the event is rethrown so the catch below handles it
					// like a local failure and forces -1.
					if (ddeRequest.getException() != null) {
						throw ddeRequest.getException();
					}

					if (portIndex == -1 && log.isDebugEnabled()) {
						log.debug("Could not find interface index from description '" + portDescription + "' for device: " + device);
					}
				} catch (Exception ex) {
					portIndex = -1;
					if (log.isDebugEnabled()) {
						log.debug("Retrieving port index from port description '" + portDescription + "' failed for device " 
								+ device + ": " + ex.getMessage());
					}
				}
			}
		}
		return portIndex;
    }

	/**
	 * Returns the device's interface with this index, or null when none matches.
	 */
	public static ISnmpInterface getSnmpInterface(Device device, int portIndex) {	
		for (ISnmpInterface iFace : device.getSnmpInterfaces()) {
			if (iFace.getIndex() == portIndex) {
				return iFace;
			}
		}
		return null;
	}
	
	public int getIndex() {
		return index;
	}
	
	/**
	 * Maps a bridge base port to its interface index via dot1dBasePortIfIndex. With no answer the
	 * port number itself is returned, so base port 4 becomes index 4. A non-numeric answer throws
	 * NumberFormatException.
	 */
	public static int getIfIndex(Device device, int port) {
        String ifIndexStr = SnmpManager.getInstance().get(device, Mib2.dot1dBasePortIfIndexOid.getChildOid(Integer.toString(port)));
        if (ifIndexStr == null) {
            if (log.isWarnEnabled()) {
                log.warn("Could not find an interface index for base port id '" + port + "' on device " + device + " (used base port as index)");
            }
            return port;
        } else {
            return Integer.parseInt(ifIndexStr);
        }
    }
	
	/**
	 * Needs operational status up and type ethernetCsmacd. Descriptions containing "management port" or
	 * "virtual" are excluded, ignoring case.
	 */
	public static boolean isEthernetUp(ISnmpInterface iFace) {
		return iFace.getOperationalStatus() == ISnmpInterface.OperationalStatus.up.getIndex() && iFace.getType() == IfType.ethernetCsmacd.getType() &&
			!iFace.getDescription().toLowerCase().contains("management port") &&
			!iFace.getDescription().toLowerCase().contains("virtual");
	}

    /**
     * Stores the larger of column 3 and highSpeed scaled from megabits to bits. For example,
     * column 3 at 100000000 with highSpeed "1000" stores 1000000000, and an unreadable column 3
     * counts as 0.
     */
    private void setInterfaceSpeed() {
        long ifSpeed = 0;
        try {
            ifSpeed = Long.parseLong(row.get(3).getValueAsString());
        } catch (Exception ex) {
            ifSpeed = 0;
        }
        if (highSpeed != null) {
        	long ifHighSpeed = Long.parseLong(highSpeed) * 1000000;
            if (ifHighSpeed > ifSpeed) {
                snmpInterface.setSpeed(ifHighSpeed);
            } else {
                snmpInterface.setSpeed(ifSpeed);
            }
        } else {
            snmpInterface.setSpeed(ifSpeed);
        }
    }

	/**
	 * Filters the device's interfaces through isEthernetUp, and returns an empty set when none
	 * qualify.
	 */
	public static Set<ISnmpInterface> getUpInterfaces(Device device) {
		Set<ISnmpInterface> interfaces = new HashSet<ISnmpInterface>();
		for (ISnmpInterface iFace : device.getSnmpInterfaces()){
			if (isEthernetUp(iFace)){
				interfaces.add(iFace);
			}
		}
		return interfaces;
	}
	
    /**
     * Two instances are equal when their device IP addresses match and their interfaces share an
     * index; both must have an interface set for this to run.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NetworkInterface)) {
            return false;
        } else {
            NetworkInterface nic = (NetworkInterface) obj;
            if (nic.getDevice().getIpaddress().equals(device.getIpaddress()) && nic.getSnmpInterface().getIndex() == snmpInterface.getIndex()) {
                return true;
            } else {
                return false;
            }
        }
    }

	public String toString() {
		return snmpInterface == null ? "[nic: null]" : 
									   "[" + snmpInterface.getDevice().getIpaddress() + " ( " + snmpInterface.getIndex() + ")]";
	}
}
