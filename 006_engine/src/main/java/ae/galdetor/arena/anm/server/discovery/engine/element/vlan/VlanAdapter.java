/*
 * Rebuilds a device's VLAN records from fresh subnet discovery data. processVlans fetches the
 * device's subnets together with a GetSubnetDDEEvent and makes sure the device's network element
 * is configured for those subnets. It then counts how many VLANs each port belongs to, deletes the
 * device's stored VLANs, and saves one Vlan per reported VLAN id. Each known port is linked to its
 * VLAN as tagged, untagged or none. The trunkedInterfaces map is filled by findTrunks and then
 * read in the save loop, so it must be filled first.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.vlan;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkElement;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSubnetDDEEvent;
import ae.galdetor.arena.networkManager.db.dao.InterfaceVlanPortDAO;
import ae.galdetor.arena.networkManager.db.dao.VlanDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Each instance works on the one device passed to its constructor and keeps per-port state in
 * trunkedInterfaces.
 */
public class VlanAdapter {

    private Device                device;

    private static final Log      log = DiscoveryLog.log;
    /**
     * Port key as reported in VlanStructure.getPorts() mapped to false after its first VLAN and
     * true once it appears in a second one.
     */
    private Map<String, Boolean>  trunkedInterfaces;

    public VlanAdapter(Device device) {
        this.device = device;
        trunkedInterfaces = new HashMap<String, Boolean>();
    }

    /**
     * Process the Vlan information.
     * 
     */
    public void processVlans() {
        try {
            // The pair holds the discovered subnets first and the raw discovery event second; both
            // are required below.
            SPair<Set<Subnet>, GetSubnetDDEEvent> subnetProperties = SubnetManager.getInstance(
                    device.getIpaddress()).retrieveSubnets(device);

            // Missing discovery data ends the run quietly, leaving stored VLANs untouched.
            if (subnetProperties == null || subnetProperties.first == null
                    || subnetProperties.second == null) {
                return;
            }
            // Runs before any VLAN work; its own runtime failures are logged inside it and do not
            // stop this method.
            configureNetworkElement(subnetProperties.first);
            GetSubnetDDEEvent subnetPropertiesEvent = subnetProperties.second;

            List<Vlan> vlans = new ArrayList<Vlan>();

            // collect the trunk interfaces.
            findTrunks(subnetPropertiesEvent.getVlanInfoNewStructure());

            // delete old vlans if any
            List<Vlan> vlanDbList = VlanDAO.getInstance().getVlans(device);
            // All of the device's stored VLANs are removed, so the save loop below rebuilds the
            // set from scratch rather than merging.
            for (Iterator<Vlan> iterator = vlanDbList.iterator(); iterator.hasNext();) {
                Vlan oldVlan = iterator.next();

                VlanDAO.getInstance().delete(oldVlan);
            }

            // create and save the new vlans.
            for (VlanStructure vlanInfo : subnetPropertiesEvent.getVlanInfoNewStructure()) {
                // Entries without a VLAN id are not saved and get no port links, though findTrunks
                // still counted their ports.
                if (vlanInfo.getVlanId() == null) {
                    continue;
                }

                // create vlan
                Vlan vlan = createVlan(vlanInfo);
                vlans.add(vlan);
                // Saved before ports are attached; the links are added afterwards to both the
                // interface and the VLAN.
                VlanDAO.getInstance().saveOrUpdate(vlan);

                // create interface vlan ports
                for (String ifIndex : vlanInfo.getPorts()) {
                    // The port string may be a numeric ifIndex or an interface name; see
                    // getInterface.
                    ISnmpInterface snmpInterface = getInterface(ifIndex);
                    if (snmpInterface == null) {
                        // skip ports whose snmp interface is unknown
                        continue;
                    }
                    InterfaceVlanPort ifVlan = createIfVlan(snmpInterface, vlan);

                    // determine type of interface in the vlan untagged,tagged
                    // or none
                    Boolean trunked = trunkedInterfaces.get(ifIndex);
                    // Every branch below assigns the type, so this initial value is never stored.
                    int type = 0;
                    // Example: port "3" listed under VLAN 10 and VLAN 20 maps to true and becomes
                    // Tagged, while port "5" listed only under VLAN 10 maps to false and becomes
                    // Untagged.
                    if (trunked != null && trunked) {
                        type = EInterfaceVlanPortType.Tagged.getType(); // interface
                                                                        // is
                                                                        // part
                                                                        // of
                                                                        // multiple
                                                                        // vlans
                    } else if (trunked != null && !trunked) {
                        type = EInterfaceVlanPortType.Untagged.getType(); // port
                                                                          // part
                                                                          // of
                                                                          // single
                                                                          // vlan
                    } else {
                        // Reached when the port has no entry in trunkedInterfaces.
                        type = EInterfaceVlanPortType.None.getType();
                    }

                    ifVlan.setType(type);

                    snmpInterface.addTointerfaceVlanPorts(ifVlan);
                    vlan.addTointerfaceVlanPorts(ifVlan);

                }

            }

        } catch (Exception e) {
            // Any failure, including one from the DAO calls, is logged with the device IP and
            // swallowed, so VLAN data may be partly written.
            if (log.isErrorEnabled()) {
                log.error("Could not get vlans for '" + device.getIpaddress() + "'", e);
            }
        }
    }

    /**
     * Looks up the device's element in the discovery network by IP and installs it with the device
     * IP and MAC if absent. A new element is first configured with the environment of the device's
     * own subnet, when it has one. The element is then configured once per discovered subnet,
     * keyed by that subnet's default IP.
     */
    private void configureNetworkElement(Set<Subnet> subnets) {
        try {

            NetworkElement element = DiscoveryManager.getInstance().getNetwork().find(
                    device.getIpaddress());
            if (element == null) {
                element = DiscoveryManager.getInstance().getNetwork().install(
                        device.getIpaddress(), device.getMacaddress());
                if (device.getSubnet() != null) {
                    element.configure(device.getIpaddress(), SubnetManager.getInstance(
                            device.getIpaddress()).revealNetworkEnvironment(device.getSubnet()));
                }
            }

            for (Subnet subnet : subnets) {
                // Null subnets and subnets without an IP address are skipped.
                if (subnet == null || subnet.getIpAddress() == null) {
                    continue;
                }

                element.configure(subnet.getDefaultIp(), SubnetManager.getInstance(
                        device.getIpaddress()).revealNetworkEnvironment(subnet));
            }
        } catch (RuntimeException e) {
            if (log.isErrorEnabled()) {
                log.error("Failed to configure subnets for device: " + device + "!", e);
            }
        }
    }

    /**
     * Builds an unsaved Vlan from the discovery entry. If the database already has a VLAN with the
     * same device IP and VLAN id, its id is copied so that saveOrUpdate targets that row instead
     * of inserting a new one.
     */
    private Vlan createVlan(VlanStructure vlanInfo) {
        String vlanId = vlanInfo.getVlanId() == null ? device.getIpaddress() + "."
                + vlanInfo.getPorts() : vlanInfo.getVlanId();
        Vlan newVlan = new Vlan(vlanInfo.getName(), vlanInfo.getIpAddress(), vlanId, device
                .getIpaddress());
        newVlan.setEnabled(vlanInfo.isEnabled());

        Vlan vlan = VlanDAO.getInstance().getVlan(device.getIpaddress(), vlanId);

        if (vlan != null) { // the vlan is already in the database
            newVlan.setId(vlan.getId());
        }

        return newVlan;
    }

    /**
     * Resolves a port string to the device's SNMP interface. "12" parses to index 12; a
     * non-numeric string such as "eth0" is looked up through NetworkInterface.getIfIndex. A result
     * of -1, or a device without interfaces, gives null. Otherwise the interfaces are scanned for
     * a matching index.
     */
    private ISnmpInterface getInterface(String ifIndex) {
        int index = 0;
        try {
            index = Integer.parseInt(ifIndex);
        } catch (NumberFormatException e) {
            index = NetworkInterface.getIfIndex(device, ifIndex);
        }

        if (index == -1 || device.getSnmpInterfaces() == null
                || device.getSnmpInterfaces().size() == 0) {
            return null;
        }

        for (ISnmpInterface snmpInterface : device.getSnmpInterfaces()) {
            if (snmpInterface.getIndex() == index) {
                return snmpInterface;
            }
        }

        return null;
    }

    /**
     * The DAO supplies the InterfaceVlanPort for this interface and VLAN pair; its type and links
     * are set by the caller.
     */
    private InterfaceVlanPort createIfVlan(ISnmpInterface snmpInterface, Vlan vlan) {
        return InterfaceVlanPortDAO.getInstance().getIfVlan(snmpInterface, vlan);
    }

    /**
     * Marks each port false the first time it is seen and true on any later sighting, across all
     * VLAN entries.
     */
    private void findTrunks(List<VlanStructure> vlans) {
        for (VlanStructure vlan : vlans) {
            for (String ifIndex : vlan.getPorts()) {
                if (trunkedInterfaces.get(ifIndex) == null) {
                    trunkedInterfaces.put(ifIndex, false);
                } else {
                    trunkedInterfaces.put(ifIndex, true);
                }
            }
        }
    }
}
