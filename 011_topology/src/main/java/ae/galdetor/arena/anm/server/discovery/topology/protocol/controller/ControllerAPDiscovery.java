/*
 * Discovers the access points managed by an SNMP-reachable controller by walking several per-AP
 * tables under the controller's sysoid, then registers each qualifying AP as a device it controls.
 * discover reads the AP IP table first and stops with an error trap if that table is empty. The
 * other tables fall back to empty maps. For each AP key, a MAC in decimal form, it skips APs where
 * this controller is provisioned as redundant, APs whose peer value is "2", and APs whose status
 * is not "4". It then finds or loads the AP device, overwrites its fields, saves it, resets its
 * interfaces and monitors, and saves a port 2 interface carrying the Ethernet status.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.controller;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.MonitorManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkDiscoveryProtocol;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ControllerAPDiscovery extends LinkDiscoveryProtocol {
	
	public ControllerAPDiscovery(){}

	public ControllerAPDiscovery(DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment, IpMac ipmac, int depth) {
		super(CONTROLLER_AP, discoveryJob, "Managed AP Discovery", networkEnvironment, ipmac, depth);
	}

	public boolean validate() {
		// Both conditions are required; an SNMP host of any other type returns false.
		if (ipmac.isSnmpEnabled() && Device.ACCESS_CONTROLLER.equals(device.getType())) {
			return true;
		} else
			return false;
	}

	public int getTargetHostType() {
		return SNMP_ENABLED_HOST;
	}

	public void discover() {
		//get AP ip address
		Map<String, String> ipMap = null;
		try {
			// Each table is addressed by appending a suffix to this controller's own sysoid, and
			// the walk result maps each row key to its value.
			ipMap = SnmpManager.getInstance().walk(device, new Oid("AP ip", device.getSysoid() + ".1.34.6.1.1.2"));
		} catch (Exception e) {
			// A failed walk leaves ipMap null, and the check below handles that case.
			log.error("cannot retrieve AP information from " + device.getIpaddress());
		}
		// Without the IP table there is nothing to key the other tables on, so an error trap is
		// sent and discovery ends.
		if (ipMap == null || ipMap.size() == 0) {
			log.error("AP information is null from " + device.getIpaddress());
			EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_ERROR, "Cannot discover the APs.", 0);
			return;
		}
		
		//get AP location
		Map<String, String> locationMap = SnmpManager.getInstance().walk(device, new Oid("AP location", device.getSysoid() + ".1.34.6.1.1.16"));
		if (locationMap == null) {
			locationMap = new HashMap<String, String>(1);
		}
		Map<String, String> statusMap = SnmpManager.getInstance().walk(device, new Oid("AP status", device.getSysoid() + ".1.34.6.1.1.9"));
		if (statusMap == null) {
			statusMap = new HashMap<String, String>(1);
		}
		Map<String, String> ethStatusMap = SnmpManager.getInstance().walk(device, new Oid("AP eth", device.getSysoid() + ".1.34.6.1.1.39"));
		if (ethStatusMap == null) {
			ethStatusMap = new HashMap<String, String>(1);
		}
		Map<String, String> peerMap = SnmpManager.getInstance().walk(device, new Oid("peer", device.getSysoid() + ".1.34.6.1.1.26"));
		if (peerMap == null) {
			peerMap = new HashMap<String, String>(1);
		}
		// The two provisioning tables hold IP addresses that are compared against this
		// controller's address.
		Map<String, String> provisionMap1 = SnmpManager.getInstance().walk(device, new Oid("AP prv1", device.getSysoid() + ".1.34.18.1.1.16"));
		if (provisionMap1 == null) {
			provisionMap1 = new HashMap<String, String>(1);
		}
		Map<String, String> provisionMap2 = SnmpManager.getInstance().walk(device, new Oid("AP prv2", device.getSysoid() + ".1.34.18.1.1.17"));
		if (provisionMap2 == null) {
			provisionMap2 = new HashMap<String, String>(1);
		}

		//try to get AP specific information
		try {
			if (!ipMap.isEmpty()) {
				Iterator<String> macItr = ipMap.keySet().iterator();
				while (macItr.hasNext()) {
					// This per-AP try means a failure on one AP is logged and the loop moves on to
					// the next key.
					try {
						String decimalMac = macItr.next();
						//ignore APs provisioned with this controller as redundant controller
						String redundantIP1 = provisionMap1.get(decimalMac);
						String redundantIP2 = provisionMap2.get(decimalMac);
						// equals with a null table value returns false, so an AP with no
						// provisioning entry is not skipped here.
						if (device.getIpaddress().equals(redundantIP1) ||
								device.getIpaddress().equals(redundantIP2)){
							log.error("ignore discovery AP on central: " + decimalMac);
							continue;
						}
						if ("2".equals(peerMap.get(decimalMac))){
							continue;
						}
						// Status values other than "4", including a missing entry, cause no action
						// for that AP.
						if ("4".equals(statusMap.get(decimalMac))) {
							String ip = ipMap.get(decimalMac);
							if (IPUtil.isValidIP(ip)) {
								// The decimal key is converted to hex format, which is used both
								// for the database lookup and as the stored MAC.
								String mac = MACUtil.convertMacToHexFormat(decimalMac);
								Device apDevice = null;
								List<Device> devs = DeviceDAO.getInstance().getDevicesByMac(mac);
								if (!devs.isEmpty()) {
									// The first device with this MAC that has the access point
									// type is reused; devices of other types are ignored.
									for (Device dev : devs) {
										if (Device.ACCESS_POINT.equals(dev.getType())) {
											apDevice = dev;
											break;
										}
									}
								}

								if (apDevice == null) {
									// When no AP device matches the MAC, a device is loaded by IP
									// address instead.
									apDevice = DeviceManager.getInstance().loadDevice(ip, true);
								}
								log.info("find AP: " + mac);
								networkEnvironment.getIpMacList().forget(ip);

								String location = locationMap.get(decimalMac);
								// Location, contact, comments and coordinates are only filled where
								// still null, so stored values survive a pass; the name comes from the
								// location table and is null when the AP has no location entry.
								if (apDevice.getLocation() == null) apDevice.setLocation("");
								apDevice.setName(location);
								if (apDevice.getContactperson() == null) apDevice.setContactperson("");
								// Label, OS description and control status are cleared on every
								// pass, and type, MAC, vendor, model and controller are always
								// overwritten.
								apDevice.setLabel("");
								if (apDevice.getComments() == null) apDevice.setComments("");
								if (apDevice.getLatitude() == null) apDevice.setLatitude("");
								if (apDevice.getLongitude() == null) apDevice.setLongitude("");
								apDevice.setOsdescription("");
								apDevice.setMacaddress(mac);
								apDevice.setType(Device.ACCESS_POINT);
								apDevice.setVendor("Edge-Core");
								apDevice.setModel("ECW7220-L");
								apDevice.setController(device);
								apDevice.setControlStatus("");

								DeviceManager.getInstance().saveOrUpdate(apDevice);
								// A null id after saveOrUpdate is treated as a failed save, so the
								// AP is skipped before its interfaces are touched.
								if (apDevice.getId() == null) {
									log.error("save AP: " + ip + " fail");
									continue ;
								}
								//clear interfaces
								Set<ISnmpInterface> ifSet = SnmpInterfaceDAO.getInstance().findDeviceInterfaces(apDevice.getId());
								// Stored interfaces are deleted only when there is more than one,
								// so a single existing interface is kept. Each delete has its own
								// try, so one failure does not stop the others.
								if (ifSet.size() > 1) {
									for (ISnmpInterface iff : ifSet) {
										try {
											SnmpInterfaceDAO.getInstance().delete((SnmpInterface) iff);
										} catch (Exception e) {
											log.error("cannot clear interfaces of AP:" + apDevice.getIpaddress());
										}
									}
								}
								MonitorManager.getInstance().delete(apDevice);
								SnmpInterface if2nd = null;
								try{
									// If this lookup throws, all of the AP's interfaces are
									// deleted and if2nd stays null, so a fresh port 2 interface is
									// built below.
									if2nd = SnmpInterfaceDAO.getInstance().getInterfacesByPort(apDevice.getId(), 2);
								}
								catch(Exception e){
									log.error("find more 2nd port on AP: " + apDevice.getIpaddress());
									try {
										Set<ISnmpInterface> ifSet1 = SnmpInterfaceDAO.getInstance().findDeviceInterfaces(apDevice.getId());
										for(ISnmpInterface iff : ifSet1){
											SnmpInterfaceDAO.getInstance().delete((SnmpInterface) iff);
										}
									}
									catch(Exception e1){
										log.error("cannot clear 2nd port on AP: " + apDevice.getIpaddress());
									}
								}
								// A new interface is built only when none was found: index 2,
								// Ethernet type, administratively up. An existing one keeps its
								// fields apart from operational status and change date.
								if(if2nd == null){
									if2nd = new SnmpInterface();
									if2nd.setDevice(apDevice);
									if2nd.setType(IfType.ethernetCsmacd.getType());
									if2nd.setIndex(2);
									if2nd.setAdminStatus(ISnmpInterface.AdminStatus.up.getIndex());
									if2nd.setDescription("2nd port");
								}
								// An Ethernet status of "1" maps to up; any other value, including
								// a missing entry, maps to down.
								if("1".equals(ethStatusMap.get(decimalMac))){
									if2nd.setOperationalStatus(ISnmpInterface.OperationalStatus.up.getIndex());
								}
								else{
									if2nd.setOperationalStatus(ISnmpInterface.OperationalStatus.down.getIndex());
								}
								// The change date is set to now on every pass, whether or not the
								// status actually changed.
								if2nd.setLastChangedDate(Calendar.getInstance().getTime());
								SnmpInterfaceDAO.getInstance().save(if2nd);
							}
						}
					} catch (Exception e) {
						log.warn("parse controller failed", e);
					}
				}
			}
		} catch (Exception e1) {
			log.warn("parse controller failed", e1);
		}
	}

	@Override
	public void configure(Object[] parameters) {
		super.configure(parameters);

		if (log.isInfoEnabled())
			log.info("Manged AP Discovery start device is: " + ipmac);
	}

}
