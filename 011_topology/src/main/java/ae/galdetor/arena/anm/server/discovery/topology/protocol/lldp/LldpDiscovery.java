package ae.galdetor.arena.anm.server.discovery.topology.protocol.lldp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.Link;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkDiscoveryProtocol;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Discovers relationships between this device and all its neighbors using
 * LLDP. Remote devices are resolved by MAC address, by network address or
 * by name; several entries on the same local port are kept together.
 */
public class LldpDiscovery extends LinkDiscoveryProtocol {

	/**
	 * MAX_PAGES is 50 / 4 = 12 by integer division, so at most 48 rows are read and any later rows
	 * are dropped.
	 */
	private static final int LLDP_PAGE_SIZE = 4;

	private static final int MAX_EXPECTED_LLDP_ENTRIES = 50;
	private static final int MAX_PAGES = MAX_EXPECTED_LLDP_ENTRIES / LLDP_PAGE_SIZE;

	private ISnmpRowPageIterator lldpPageIt;

	public LldpDiscovery() {
	}

	public LldpDiscovery(DiscoveryJob discoveryJob,
	                     NetworkEnvironment networkEnvironment, IpMac ipmac, int depth) {
		super(LLDP, discoveryJob, "LLDP Discovery", networkEnvironment, ipmac, depth);
	}

	@Override
	public void discover() {
		// A port with one link is handed over singly after ignoreLinkProtocol(id); a port with
		// several links is handed over as a set.
		Map<Integer, Set<Link>> links = createLinks();

		// This return skips setIpMacComplete(), which is only reached when at least one link was
		// found.
		if (links == null || links.size() == 0) {
			log.debug(name + " found no links on " + ipmac.first);
			return;
		}

		for (Map.Entry<Integer, Set<Link>> localPortLinks : links.entrySet()) {
			Set<Link> multipleLinks = localPortLinks.getValue();
			if (multipleLinks.size() == 1) {
				ignoreLinkProtocol(id);
				process(multipleLinks.iterator().next());
			} else if (multipleLinks.size() > 1) {
				process(multipleLinks);
			}
			// ignore 0 links
		}

		setIpMacComplete();
	}

	/**
	 * @return the OID holding the remote management addresses, or null if
	 *         it is not to be queried on this device
	 */
	protected Oid getIpAddressesOid() {
		return LldpMib.lldpRemManAddrIfSubtypeOid;
	}

	/**
	 * @return index of the local port inside the remote port entry
	 */
	protected int getLocalPortIndex() {
		return 1;
	}

	/**
	 * Reads the LLDP remote table and groups the found links by local port.
	 * 
	 * @return the links by local port
	 */
	protected Map<Integer, Set<Link>> createLinks() {

		Map<Integer, Set<Link>> links = new HashMap<Integer, Set<Link>>();

		int processedPages = 0;

		log.info("get " + device.getIpaddress() + " all LLDP information");

		// The walk runs only when the OID is not null; a null map makes every row depend on its
		// chassis id for the remote IP.
		Map<String,String> ipAddresses = getIpAddressesOid() == null ? null : snmpWalk(getIpAddressesOid(), 500);

		try {
			log.info("process " + device.getIpaddress() + " LLDP information");

			// lldpPageIt is set by validate(), which must run first. Any exception caught below
			// stops reading, but links from pages already read are still returned.
			while (lldpPageIt.hasNext() && processedPages < MAX_PAGES) {
				createLinks(links, lldpPageIt.next(), ipAddresses); 
				++processedPages;
			}
		} catch (UnsupportedOperationException uoe) {
			log.warn("LLDP is aborted due to non supported data that might"
					+ " cause unexpected behavior", uoe);
		} catch (NullPointerException npe) {
			log.warn("LLDP aborted for device " + device.getIpaddress()
					+ "; probably not lldp enabled"
					+ ": snmp says has next whereas there are no values!", npe);
		} catch (NumberFormatException e) {
			log.error("LLDP aborted for device " + device.getIpaddress()
					+ "; value is not a number!", e);
		} catch (SnmpTimedoutException ste) {
			log.error("LLDP aborted for device " + device.getIpaddress()
					+ "; " + ste.getMessage());
		} catch (SnmpException e) {
			log.error("LLDP aborted for device " + device.getIpaddress()
					+ "; snmp query failed!", e);
		}

		return links;
	}

	/**
	 * Adds the links found in one page of LLDP rows.
	 * 
	 * @param links the links by local port
	 * @param lldpPage the LLDP rows
	 * @param ipAddresses the remote management addresses, may be null
	 * @throws NumberFormatException
	 * @throws SnmpException
	 * @throws UnsupportedOperationException
	 */
	private void createLinks(Map<Integer, Set<Link>> links,
			ISnmpRowPage lldpPage, Map<String,String> ipAddresses) throws NumberFormatException,
			SnmpException, UnsupportedOperationException {

		for (ISnmpRow lldpRow : lldpPage.getSnmpRows()) {

			// Columns follow getOidIndexes(): 0 chassis subtype, 1 chassis id, 2 port subtype, 3
			// port id.
			int chassisSubtype = ((Integer) lldpRow.get(LldpMib.CHASSIS_SUBTYPE_INDEX).getValue())
					.intValue();
			ELldpChassisSubtype lldChassispSubtype = ELldpChassisSubtype
					.getLldpSubtype(chassisSubtype);

			String chassisId = lldpRow.get(LldpMib.CHASSIS_ID_INDEX).translate();
			// Only MAC, network address and local chassis ids are resolved; every other subtype is
			// logged and skipped.
			if (lldChassispSubtype == ELldpChassisSubtype.macAddress // MAC, mapped to a device in most cases
					|| lldChassispSubtype == ELldpChassisSubtype.networkAddress
					|| lldChassispSubtype == ELldpChassisSubtype.local
					) {
			} else {

				if (log.isDebugEnabled()) {
					log.debug("LLDP entry: local device [" + device.getIpaddress() + "]; "
							+ "remote device [" + chassisId + "] ignored: "
							+ "unexpected subtype " + lldChassispSubtype.name()
							+ "(" + chassisSubtype + ")");
				}

				continue;
			}

			int portSubtype = ((Integer) lldpRow.get(LldpMib.PORT_SUBTYPE_INDEX).getValue()).intValue();

			String remIpAddress = getRemoteIp(lldChassispSubtype, chassisId);

			String portEntry = lldpRow.getRowIndex();

			int localPortIndex = getLocalPortIndex();
			// The row index is dot-separated, and the component at getLocalPortIndex() is the
			// local port. With index "0.12.3" and index 1, the local port is 12.
			String[] portEntryComponents = IPUtil.DOT_PATTERN.split(portEntry);
			int localPort = Integer.parseInt(portEntryComponents[localPortIndex]);

			if (remIpAddress == null) { // handle IP addresses
				remIpAddress = null;

				if (ipAddresses != null && ipAddresses.size() > 0) {
					for (Map.Entry<String, String> ipAddressEntry : ipAddresses.entrySet()) {
						// Only the first address entry whose key starts with this row index is
						// used.
						if (ipAddressEntry.getKey().startsWith(portEntry + ".")) {
							String[] key = IPUtil.DOT_PATTERN.split(ipAddressEntry.getKey());
							if (key.length > 8) {
								// the address is read from index components 5 to 8
								try {
									remIpAddress = key[5] + "." + key[6] + "." + key[7] + "." + key[8];
								} catch (ArrayIndexOutOfBoundsException e) {
									remIpAddress = key[4] + "." + key[5] + "." + key[6] + "." + key[7];
								}
							} else log.warn("LLDP index length size error");
							break; // only one of these is enough
						}
					}
				}
			}

			// process MAC addresses and IP addresses
			if (remIpAddress != null && DeviceManager.getInstance().exists(remIpAddress)) {
				// A link is recorded only when the remote IP belongs to a known device. The set
				// for a local port is created on its first link.
				Set<Link> multipleLinks = links.get(localPort);
				if (multipleLinks == null) {
					multipleLinks = new HashSet<Link>();
					links.put(localPort, multipleLinks);
				}

				// Quotes are stripped before formatting. The MAC is written only to a stored
				// device (non-null id) that has none yet, so an existing MAC is never overwritten.
				String macAddress = MACUtil.formatMac(chassisId.replaceAll("'", ""));
				if (MACUtil.isValidMacAddress(macAddress)) {
					Device target = DeviceManager.getInstance().loadDevice(remIpAddress, true);
					if (target.getMacaddress() == null && target.getId() != null) {
						target.setMacaddress(macAddress);
						DeviceManager.getInstance().saveOrUpdate(target);
					}
				}

				ISnmpValue portValue = lldpRow.get(LldpMib.PORT_ID_INDEX);
				String portId;
				try {
					portId = getPortId(remIpAddress, ELldpPortSubtype.getLldpSubtype(portSubtype), portValue);
				} catch (Exception e) {
					log.error("cannot get device: " + remIpAddress + " port id", e);
					portId = null;
				}

				Object remotePort = null;

				if (portId == null) {
					if (log.isDebugEnabled()) {
						log.debug("The port id could not be found (subtype: " + portSubtype + "; " + "port: "
								+ portValue.translate() + ")"
								);
					}
				} else {
					remotePort = findRemotePort(remIpAddress, portId);
				}

				// The remote port may be null. Duplicates collapse according to Link equality in
				// the HashSet.
				Link link = createLink(Integer.valueOf(localPort), remIpAddress, remotePort);
				multipleLinks.add(link);

			} else {
				log.warn("Could not map chassis id " + chassisId
						+ " to any device; " + "this entry will be skipped"
						+ " (local ip: " + ipmac.first + "; " + "local port: "
						+ localPort + "; " + "remote port: " + portEntry + "; "
						+ "Remote ip address: " + remIpAddress + ")");
			}
		}
	}

	/**
	 * @param chassisSubtype
	 * @param chassisId
	 * @return the IP address of the remote device, or null
	 */
	private String getRemoteIp(ELldpChassisSubtype chassisSubtype,
			String chassisId) {
		String remoteIp = null;

		switch (chassisSubtype) {
		case macAddress: 
			remoteIp = findRemoteDevice(chassisId);
			break;
		case networkAddress: 
			try {
			// Keeps the text after the first colon, so "a:b" gives "b". Without a colon, indexOf
			// gives -1 + 1 = 0 and the whole id is kept.
			String ip = chassisId.substring(chassisId.indexOf(StringUtil.COLON_PATTERN.pattern()) + 1);
			remoteIp = IPUtil.toDecimal(ip);
			} catch (StringIndexOutOfBoundsException e) {
				if (log.isErrorEnabled()) {
					log.error("The exception ocurred while getting the remote IP: " + e);
				}
			}
			break;
		case interfaceName:
		case local:
			remoteIp = findRemoteDeviceByName(chassisId); 
			break;
		}
		return remoteIp;
	}

	/**Retrieves the port id based on the portSubtype
	 * @param remoteIp
	 * @param portSubtype
	 * @param value
	 * @return the port id, or null
	 */
	private String getPortId(String remoteIp,
			ELldpPortSubtype portSubtype, ISnmpValue value) {
		String portId = null;
		switch (portSubtype) {
		case macAddress: { // switch based on the physicalAddress
			if (remoteIp == null) {
				portId = null;
				break;
			}

			// The formatted MAC is compared with each interface's physical address, and the
			// description of the first match is returned. The result is null if the device or a
			// match is missing.
			String physAddr = MACUtil.formatMac(value.translate());
			Device targetDevice = DeviceManager.getInstance().loadDevice(remoteIp);
			if (targetDevice != null) {
				for (ISnmpInterface snmpInterface : targetDevice.getSnmpInterfaces()) {
					if (physAddr.equals(snmpInterface.getPhysicalAddress())) {
						portId = snmpInterface.getDescription();
						break;
					}
				}
			}
			break;
		}
		case interfaceName: {
			// get the value and clean off the NULL (not visible) characters
			portId = new String((byte[])value.getValue()).replace('\0', ' ').trim();
			break;
		}
		default:
			{
				Object pIdObject = value.getValue();
				if (pIdObject instanceof Number) {
					log.error("Unexpected return type! "
							+ "Oid " + LldpMib.lldpRemPortIdOid
							+ " is expected to return a string; got a number"
							+ " instead (" + pIdObject.getClass() + ")"
							+ " on device " + device.getIpaddress()
							+ " for value " + pIdObject);
					// A numeric port id is kept as its decimal long value.
					portId = String.valueOf(((Number) pIdObject).longValue());
				} else {
					portId = StringUtil.clean(value.getValueAsString());
				}
			}
			break;
		}
		return portId;
	}

	/**
	 * Tries to find a device with the supplied <tt>mac</tt>, first in the
	 * database and then through the explorer, and returns its IP address.
	 * 
	 * @param mac the MAC address to search for
	 * @return the ip address of a device 
	 */
	protected String findRemoteDevice(String mac) {

		String macAddress = MACUtil.formatMac(mac);
		log.debug("Trying to find device for MAC Address: " + mac	+ " Formateed MAC: " + macAddress);

		// The database is tried first and the first device found wins. The explorer for this
		// device is the fallback, and null is returned if neither resolves the MAC.
		final List<Device> devices = DeviceDAO.getInstance().getDevicesByMac(macAddress);
		if (devices == null || devices.size() == 0) {
			log.debug("From DB device could not be found, trying from explorer/cache");
			IDiscoveryExplorer explorer = DiscoveryManager.getInstance().findExplorer(device.getIpaddress());
			if (explorer != null) {
				log.debug("findRemoteDevice --> MAC Address: " + macAddress + " Explorer: "	+ explorer.reverse(macAddress));
				return explorer.reverse(macAddress);
			}
		} else
		return devices.get(0).getIpaddress();// ignore the others
		return null;
	}

	/**
	 * Tries to find a device with the supplied <tt>name</tt> and returns the
	 * IP address of that device.
	 * 
	 * @param name the device name to search for
	 * @return the ip address of a device 
	 */
	protected String findRemoteDeviceByName(String name) {

		log.debug("Trying to find device for LLDP by Name: " + name);

		// Returns null when no device has exactly this name.
		final Device device = DeviceDAO.getInstance().getDeviceByName(name);

		if (device != null) {
			return device.getIpaddress();
		} else {
			return null;
		}
	}

	protected Oid getLldpRootOid() {
		return LldpMib.lldpRemEntryOid;
	}

	protected int[] getOidIndexes() {
		return LldpMib.chassisPortSubtypeValue;
	}

	/**
	 * Validates against LLDP availability and prepares the iterator over the
	 * LLDP table.
	 * 
	 * @return if available lldp entries exist
	 */
	public boolean validate() {
		// This must run before discover(), because it creates the page iterator that createLinks()
		// reads. It returns false when not allowed, when the table is absent or empty, or on an
		// SnmpException.
		log.info("validate:try to get " + ipmac + " LLDP information");

		if (!allow()) {
			return false;
		}

		lldpPageIt = SnmpManager.getInstance().getTable(device, new SnmpOid(getLldpRootOid().getValue()), getOidIndexes(), LLDP_PAGE_SIZE);

		try {
			if (lldpPageIt != null && lldpPageIt.hasNext()) {
				return true;
			}
			if (log.isDebugEnabled()) {
				log.debug(name + " will stop now. No LLDP data found in device: " + ipmac);
			}
			return false;

		} catch (SnmpException e) {
			DiscoveryLog.log.error("Failed to evaluate existence of LLDP data in " + device.getIpaddress(), e);
			return false;
		}
	}

	@Override
	public int getTargetHostType() {
		return SNMP_ENABLED_HOST;
	}
}
