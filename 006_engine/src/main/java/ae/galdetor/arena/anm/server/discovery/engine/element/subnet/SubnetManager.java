/*
 * Keeps one in-memory registry of subnets and their NetworkEnvironment objects per IP version, and
 * fills it from the database when a manager is first built. A shared static map holds one manager
 * per version. A caller picks the version directly or through the explorer that recognizes an
 * address. New subnets found on devices, or entered by hand, pass through saveSubnet and
 * addSubnet, which keep the subnets set and networkEnvironmentMap in step; updateSubnet and
 * removeSubnet change both together. discover wraps each subnet's environment in a SubnetDiscovery
 * job and runs the jobs with a bounded concurrent job manager, while outsider reports route
 * devices to their subnet's job and create that job when it is absent.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.subnet;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.auto.AutoDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceListener;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.SeedDevice;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoverySynchronousEventHelper;
import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.common.jobs.SimultaneousJobManager;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSubnetDDEEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSubnetsEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewSubnetEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Provides access to {@link Subnet}s
 *
 */
public class SubnetManager implements IDeviceListener {

    private static final Log             log                             = DiscoveryLog.log;

    /**
     * Both preferences are read in getAllSubnets through Boolean.parseBoolean, so a missing value
     * or anything other than "true" (case-insensitive) counts as disabled.
     */
    public static final String           PREFERENCE_DISCOVERY_SUBNET_AUTOADD      = "ae.galdetor.arena.anm.server.discovery.engine.preferences.autoAddSubnet";
    public static final String           PREFERENCE_DISCOVERY_SUBNET_AUTOMANAGE   = "ae.galdetor.arena.anm.server.discovery.engine.preferences.autoManageSubnet";

    /**
     * Every subnet this manager knows. addSubnet, updateSubnet and removeSubnet change it together
     * with networkEnvironmentMap, and discover builds one job per entry.
     */
    private Set<Subnet>                  subnets;
    /**
     * Environment per subnet. revealNetworkEnvironment(Subnet) can add entries here without adding
     * the subnet to the subnets set.
     */
    private Map<Subnet, NetworkEnvironment> networkEnvironmentMap    = new HashMap<Subnet, NetworkEnvironment>();

    /**
     * Upper bound on discovery jobs that SimultaneousJobManager runs at the same time.
     */
    private static final int             MAX_DISCOVERY_JOBS              = 9;

    /**
     * Discovery jobs. discover replaces this list on each call; revealSubnetDiscovery creates it
     * lazily and appends jobs to it.
     */
    private List<Job>                   discoveries;

    /**
     * One manager per IP version, created lazily by exists or getInstance(String) before the first
     * put.
     */
    private static Map<Integer, SubnetManager> subnetManagers;

    /**
     * Maps a subnet's network address string to the VLAN id reported for it; later assignments for
     * the same address overwrite earlier ones.
     */
    private Map<String, String>          subnetVlanMap                   = new HashMap<String, String>();

    /* Corresponds to no subnet */
    private NetworkEnvironment              nullSubnetEnvironment;

    /**
     * Explorer for this manager's IP version. It retrieves subnets from seed devices, decides
     * which manager recognizes an address, and is handed to every SubnetDiscovery this manager
     * packs.
     */
    private IDiscoveryExplorer           explorer;

    /**
     * Loads the saved subnets of this version (version 4 selects the IPv4 list) and attaches the
     * saved devices to each before registering as a device listener, so the listener is registered
     * only after both collections are populated.
     */
    private SubnetManager(int version) {
        subnets = new HashSet<Subnet>();
        explorer = DiscoveryManager.getInstance().findExplorer(version);

        List<Subnet> savedSubnets = SubnetDAO.getInstance()
                .getAllSubnets(version == 4);

        if (log.isDebugEnabled()) {
            log.debug("Found subnets in db: " + savedSubnets);
        }

        // All devices are loaded once and the same list is scanned for every saved subnet in
        // addSubnet.
        List<Device> savedDevices = DeviceDAO.getInstance().getAllDevices();
        for (Subnet subnet : savedSubnets) {
            addSubnet(subnet, savedDevices, null);
        }
        register();
    }

    /**
     * Calling exists first also creates the static map when it is still null, so the put below
     * always has a map to write into.
     */
    public static SubnetManager getInstance(int version) {
        if (!exists(version)) {
            SubnetManager subnetManager = new SubnetManager(version);
            subnetManagers.put(version, subnetManager);
            return subnetManager;
        }
        return subnetManagers.get(version);
    }

    /**
     * The first existing manager whose explorer recognizes the address is returned. Otherwise
     * DiscoveryManager supplies an explorer for the address, the assert requires one to exist, and
     * a new manager is created and stored under that explorer's version.
     */
    public static SubnetManager getInstance(String ipAddress) {
        if (subnetManagers == null) {
            subnetManagers = new HashMap<Integer, SubnetManager>();
        }
        for (Map.Entry<Integer, SubnetManager> managers : subnetManagers.entrySet()) {
            if (managers.getValue().explorer.recognize(ipAddress)) {
                return managers.getValue();
            }
        }
        IDiscoveryExplorer explorer = DiscoveryManager.getInstance().findExplorer(ipAddress);
        Assert.isNotNull(explorer, "No explorer found for ipAddress '" + ipAddress + "'!");
        SubnetManager subnetManager = new SubnetManager(explorer.getVersion());
        subnetManagers.put(explorer.getVersion(), subnetManager);
        return subnetManager;
    }

    /**
     * Besides answering the question, the first call creates the shared map and returns false.
     */
    public static boolean exists(int version) {
        if (subnetManagers == null) {
            subnetManagers = new HashMap<Integer, SubnetManager>();
            return false;
        }
        return subnetManagers.containsKey(version);
    }

    /**
     * With auto-add off, the current set is returned and the device is not queried. Otherwise each
     * subnet the explorer reports is matched to a known one by network address. Subnets without an
     * environment are saved as new, environments whose subnet has no database id yet have that
     * subnet saved, and known saved subnets get their default IP and seed device refreshed. The
     * live subnets field is returned, not a copy.
     */
    public Set<Subnet> getAllSubnets(Device seedDevice) {

        boolean autoManage = Boolean.parseBoolean(DiscoveryManager
                .getPreference(PREFERENCE_DISCOVERY_SUBNET_AUTOMANAGE));

        log.info("Trying to find subnets for device '" + seedDevice.getIpaddress() + "'");

        boolean autoAdd = Boolean.parseBoolean(DiscoveryManager
                .getPreference(PREFERENCE_DISCOVERY_SUBNET_AUTOADD));

        if (log.isDebugEnabled()) {
            log.debug("Subnet Auto-Add is " + (autoAdd ? "enabled" : "disabled"));
        }

        if (!autoAdd) {
            /* With auto add unchecked, do not ask for subnet info */
            return subnets;
        }

        Set<Subnet> subnetEntries = explorer.retrieveSubnets(seedDevice);

        if (subnets == null) {
            subnets = new HashSet<Subnet>(subnetEntries.size());
        }

        Subnet existSubnet;
//      Retrieving all subnets belonging to a device and comparing them to existing ones
        for (Subnet subnet : subnetEntries) {
            // Matching compares only the address strings, not the masks; the loop does not stop
            // early, so when several entries match, the last one is kept.
            existSubnet = null;
            for (Subnet ssubnet : subnets) {
                if (subnet.getIpAddress().equals(ssubnet.getIpAddress())) {
                    existSubnet = ssubnet;
                }
            }
            // An unmatched entry is used as it is, carrying the default IP the explorer set on it.
            if (existSubnet == null) {
                existSubnet = subnet;
            }
            // When a known subnet matched, these values come from the stored object rather than
            // from the newly retrieved entry.
            String defaultIp = existSubnet.getDefaultIp();
            String subnetMask = existSubnet.getSubnetMask();
            if (networkEnvironmentMap.get(existSubnet) == null) {
                /* If subnet is not in memory, enable/disable it based on user's preference */
                handleNewSubnet(existSubnet, defaultIp, autoManage);

            } else if (((Subnet) networkEnvironmentMap.get(existSubnet).getEnvironment()).getId() == null) {
                // An environment exists, but its subnet has no id, for example one created by
                // revealNetworkEnvironment(Subnet), so that subnet object is saved instead of the
                // retrieved one.
                handleNewSubnet((Subnet) networkEnvironmentMap.get(existSubnet).getEnvironment(), defaultIp,
                        autoManage);

            } else {
                // Subnet is already persisted and mapped; only its environment is refreshed with
                // the latest default IP and the seed device that reported it.
                NetworkEnvironment networkEnvironment = networkEnvironmentMap.get(existSubnet);
                networkEnvironment.setDefaultDeviceIp(defaultIp);
                networkEnvironment.setSeedDevice(seedDevice);

                /* Updates the default IP address and seed device of the known subnet's environment */
                if (log.isDebugEnabled()) {
                    log.debug("Subnet  [" + existSubnet.getIpAddress() + "] / [" + subnetMask + "] already in db");
                }
            }
        }
        return subnets;
    }

    /**
     * Adds the discovered subnet to the database.
     *
     * @param subnet
     *            The subnet.
     */
    private NetworkEnvironment handleNewSubnet(Subnet subnet, String defaultIp, boolean autoManage) {
        // Auto-discovered subnets are named after their network address, cover the whole range,
        // and are enabled only when the auto-manage preference is true. saveSubnet returns null
        // for a duplicate or on failure.
        subnet.setName(subnet.getIpAddress());
        subnet.setDescription("Auto Discovered");
        subnet.setRange("all");
        subnet.setEnable(autoManage);
        return saveSubnet(subnet, defaultIp);
    }

    /**
     * Registers the subnet and builds its environment around the current seed device. savedDevices
     * is non-null only from the constructor. A device without a subnet and with a valid IPv4
     * address whose network address under this mask equals the subnet address is assigned and
     * persisted, but not listed. Devices already assigned to this subnet go into the environment's
     * IP/MAC list. The environment then replaces any previous mapping.
     */
    private NetworkEnvironment addSubnet(Subnet subnet, List<Device> savedDevices, String defaultIp) {
        subnets.add(subnet);

        /* Pass the seed device to NetworkEnvironment */
        Device seedDevice = SeedDevice.getInstance().getDevice();

        NetworkEnvironment networkEnvironment = new NetworkEnvironment(subnet, seedDevice, defaultIp);

        if (savedDevices != null) {
            for (Device device : savedDevices) {
                String ip = device.getIpaddress();
                String mac = device.getMacaddress();
                Subnet sub = device.getSubnet();
                if (sub == null) {
                    if (IPUtil.isValidIPv4(device.getIpaddress())) {
                        // Non-IPv4 devices without a subnet are skipped by the else branch below,
                        // so only IPv4 devices are assigned automatically here.
                        String subnetIP = IPUtil.getSubnetForIP(device.getIpaddress(), subnet.getSubnetMask());
                        if (subnetIP.equals(subnet.getIpAddress())) {
                            device.setSubnet(subnet);
                            try {
                                // A failed save is logged and the loop continues, leaving the
                                // device assigned in memory only.
                                DeviceDAO.getInstance().saveOrUpdate(device);
                            } catch (Exception e) {
                                log.error("cannot update device subnet for: " + device.getIpaddress());
                            }
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                } else {
                    if (sub.equals(subnet)) {
                        networkEnvironment.getIpMacList().create(ip, mac);
                        try {
                            // The identification method is compared as text with "1"; that value
                            // marks the entry as SNMP-enabled. A NullPointerException anywhere in
                            // this step skips to the next device.
                            String snmpEnabled = "" + device.getIdentificationMethod();
                            if (snmpEnabled.equals("" + 1)) {
                                IpMac ipmac = networkEnvironment.getIpMacList().seekIpMacFromIp(
                                        device.getIpaddress());
                                ipmac.setSnmpEnabled(true);
                            }
                        } catch (NullPointerException ne) {
                            continue;
                        }
                    }
                }
            }
        }
        networkEnvironmentMap.put(subnet, networkEnvironment);
        return networkEnvironment;
    }

    /**
     * Removes the given subnet
     *
     * @param subnet
     *            The Subnet to delete
     */
    public void removeSubnet(Subnet subnet) {
        // Only the in-memory set and map change here; no DAO call is made and no discovery job is
        // touched.
        subnets.remove(subnet);
        networkEnvironmentMap.remove(subnet);
    }

    /**
     * updates the subnet related data.
     *
     * @param subnet
     *            Subnet
     */
    public void updateSubnet(Subnet subnet) {
        // The subnet is looked up by database id among the in-memory subnets, and an unknown id
        // makes the update a no-op. Devices that no longer fit are deleted first. Then the old
        // object is swapped for the new one in both collections while the same environment is kept
        // and re-pointed at it. Finally the change is persisted and a trap is sent.
        Subnet sub = getRelatedSubnet(subnet.getId());
        if (sub == null) {
            return;
        }

        // The format of the new address chooses the pruning routine; anything that is not valid
        // IPv4 is treated as IPv6 prefix notation.
        if (IPUtil.isValidIPv4(subnet.getIpAddress())) {
            updateDevicesInSubnetForIPv4(sub, subnet);
        } else {
            updateDevicesInSubnetForIPv6(sub, subnet);
        }

        // The old key is removed from both collections before the new object is added, so the
        // environment ends up keyed only by the new subnet.
        subnets.remove(sub);
        NetworkEnvironment networkEnvironment = networkEnvironmentMap.get(sub);
        networkEnvironment.setSubnet(subnet);
        networkEnvironmentMap.remove(sub);
        subnets.add(subnet);
        networkEnvironmentMap.put(subnet, networkEnvironment);

        String source = IPUtil.getLocalHostIpForTrap();
        SubnetDAO.getInstance().update(subnet);
        DiscoveryEventSender.sendTrap(source, Event.SEVERITY_INFORMATION, "Subnet " + subnet.getIpAddress() + " ("
                + subnet.getName() + ") is updated.");
    }

    /**
     * Checks whether all devices exist in the updated subnet, in case of any device is not found in the updated subnet,
     * it will be deleted.
     *
     * @param orgSubnet
     *            Subnet
     * @param newSubnet
     *            Subnet
     */
    private void updateDevicesInSubnetForIPv4(Subnet orgSubnet, Subnet newSubnet) {
        // Deletes the devices of the original subnet whose address, ANDed octet by octet with the
        // new mask, no longer equals the new subnet address. Any exception is logged; because
        // deletion is the last step, a failure before it deletes nothing.
        String subnetIp = "";
        try {
            List<Device> devices = DeviceDAO.getInstance().getDevicesInSubnet(orgSubnet);
            List<Device> removeDevices = new ArrayList<Device>();
            /* no need to do process here if devices does not exist in subnet */
            if (devices.isEmpty()) {
                return;
            }

            /* retrieve byte array of updated subnet mask */
            int[] mask = IPUtil.getBytes(newSubnet.getSubnetMask());
            for (Device device : devices) {
                /* reset subnet ip to empty */
                subnetIp = "";

                /* retrieve byte array of current device ip */
                int[] ip = IPUtil.getBytes(device.getIpaddress());

                /* calculate network address(subnet) against each part of the subnet mask */
                for (int i = 0; i < 4; i++) {
                    subnetIp += (ip[i] & mask[i]);
                    // A dot is appended after every octet except the last, assuming a four-element
                    // octet array.
                    if (i != ip.length - 1) {
                        subnetIp += ".";
                    }
                }
                /* if device ip does not exist in the subnet devices will be added to removeDevices */
                if (!subnetIp.equals(newSubnet.getIpAddress())) {
                    removeDevices.add(device);
                }
            }
            // All devices outside the new subnet are deleted in one batched call.
            if (removeDevices.size() != 0) {
                DiscoverySynchronousEventHelper.deleteDevices(removeDevices);
            }
        } catch (Exception e) {
            log.error("Unable to update the subnet [" + newSubnet + " ]", e);
        }
    }

    /**
     * Same pruning as the IPv4 routine, but the new mask holds a prefix length and each device
     * address is reduced to its 16-byte network address.
     */
    private void updateDevicesInSubnetForIPv6(Subnet orgSubnet, Subnet newSubnet) {

        /**
         * logical AND is required between prefix and exact mask so lets make the exact mask by configuring it bit by
         * bit in binary representation starting from left of first byte
         */
        int[] mask = new int[] { 0, 128, 192, 224, 240, 248, 252, 254 };
        // In the table, entry n has the top n bits of a byte set, which is what the partially
        // masked byte needs.
        try {
            List<Device> devices = DeviceDAO.getInstance().getDevicesInSubnet(orgSubnet);
            List<Device> removeDevices = new ArrayList<Device>();
            /* no need to do process here if devices does not exist in subnet */
            if (devices.isEmpty()) {
                return;
            }

            for (Device device : devices) {
                byte[] bytes = getBytes(device.getIpaddress());
                /**
                 * keep the prefix bits of the partially masked byte and clear all following bytes
                 */
                int maskPrefix = Integer.parseInt(newSubnet.getSubnetMask());
                int lastbits = maskPrefix % 8;
                int startedBytes = maskPrefix / 8;
                // Guards the full-length prefix, where startedBytes equals the array length.
                if (startedBytes < bytes.length) {
                    bytes[startedBytes] = (byte) (bytes[startedBytes] & mask[lastbits]);
                }

                for (int i = startedBytes + 1; i < bytes.length; i++) {
                    bytes[i] = 0;
                }

                InetAddress add;
                try {
                    // getByAddress throws UnknownHostException only for an illegal array length,
                    // and getBytes always yields the 16 bytes of an Inet6Address.
                    add = InetAddress.getByAddress(bytes);
                } catch (UnknownHostException e) {
                    throw new IllegalStateException("should not thrown");
                }
                // An address built from bytes carries no host name, so toString gives "/" plus the
                // address; after stripping, the text is in Java's uncompressed form, which must
                // equal the stored subnet address string for the device to be kept.
                String subnetIp = add.toString().replace("/", "");

                /* if device ip does not exist in the subnet devices will be added to removeDevices */
                if (!subnetIp.equals(newSubnet.getIpAddress())) {
                    removeDevices.add(device);
                }
            }
            if (removeDevices.size() != 0) {
                DiscoverySynchronousEventHelper.deleteDevices(removeDevices);
            }
        } catch (Exception e) {
            log.error("Unable to update the subnet [" + newSubnet + " ]", e);
        }
    }

    /**
     * Callers must pass an IPv6 literal. getByName returns an Inet4Address for an IPv4 literal, so
     * the cast then fails with ClassCastException, and a host name would trigger a name lookup.
     */
    public static byte[] getBytes(String ip) {
        Inet6Address add;
        try {
            add = (Inet6Address) Inet6Address.getByName(ip);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("not valid ip");
        }
        return add.getAddress();
    }

    /**
     * Linear scan comparing database ids; returns null when no in-memory subnet has the id.
     */
    private Subnet getRelatedSubnet(Integer id) {
        for (Subnet subnet : subnets) {
            if (subnet.getId().equals(id)) {
                return subnet;
            }
        }
        return null;
    }

    /**
     * Saves the given subnet.
     *
     * @param subnet
     *            The subnet to save.
     */
    public NetworkEnvironment saveSubnet(Subnet subnet, String defaultIp) {
        // Persists the subnet and registers it in memory without scanning devices. It then
        // announces it as a NewSubnetEvent, both asynchronously and as a server event, and sends
        // an informational trap. A duplicate returns null with a warning, and any exception is
        // logged and also returns null.
        try {
            if (checkDuplicateSubnet(subnet)) {
                log.warn("Duplicate subnet");
                return null;
            }
            SubnetDAO.getInstance().save(subnet);
            NetworkEnvironment networkEnvironment = addSubnet(subnet, null, defaultIp);
            NewSubnetEvent subnetEvent = new NewSubnetEvent(subnet);
            EventManager.getInstance().sendAsynchronousEvent(subnetEvent);
            EventManager.getInstance().sendServerEvent(subnetEvent);

            // A null defaultIp means the subnet was added by hand, reported from the local host.
            // Otherwise it was found on a device, reported with the seed device's IP.
            String foundMsg = (defaultIp == null ? "added" : "found");
            String source = (defaultIp == null ? IPUtil.getLocalHostIpForTrap() : SeedDevice.getInstance()
                    .getDevice().getIpaddress());
            DiscoveryEventSender.sendTrap(source, Event.SEVERITY_INFORMATION, "The new subnet "
                    + subnet.getIpAddress() + " (" + subnet.getName() + ") is " + foundMsg + ".");
            log.info("New subnet " + foundMsg + " [" + subnet.getIpAddress() + "] / [" + subnet.getSubnetMask() + "]");

            return networkEnvironment;
        } catch (Exception e) {
            log.error("Could not send NewSubnetEvent!", e);
            return null;
        }
    }

    /**
     * Check if subnet ip Address already exist
     *
     * @param subnet
     *            The subnet to save.
     */
    private boolean checkDuplicateSubnet(Subnet subnet) {
        // A subnet that already has an id is never treated as a duplicate. Otherwise the database
        // is asked for a subnet with the same address, and a failing lookup also counts as a
        // duplicate, so saving is skipped.
        try {
            if (subnet.getId() != null) {
                return false;
            } else {
                Subnet result = SubnetDAO.getInstance().getSubnetByIp(subnet.getIpAddress());
                if (result != null) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Creates the {@link SubnetDiscovery} tasks related to each {@link Subnet} and adds them to the
     * discoveries list.
     */
    public void discover() {
        // Each call builds a fresh job list with one SubnetDiscovery per known subnet, dropping
        // jobs that revealSubnetDiscovery had appended; at most MAX_DISCOVERY_JOBS run at once.
        discoveries = new ArrayList<Job>(subnets.size());
        for (Subnet subnet : subnets) {
        	 Job discoveryJob = pack(this.revealNetworkEnvironment(subnet));
            discoveries.add(discoveryJob);
        }
        SimultaneousJobManager simultaneousJobsManager = new SimultaneousJobManager(MAX_DISCOVERY_JOBS, discoveries);
        simultaneousJobsManager.manage();
    }

    /**
     * Each job is bound to the auto-discovery manager, this manager's explorer and the subnet's
     * environment.
     */
    private SubnetDiscovery pack(NetworkEnvironment environment) {
        return new SubnetDiscovery(AutoDiscoveryManager.getInstance(), explorer, environment);
    }

    /**
     * locate the subnet (subnet IP) to which the device with provided device IP belongs.
     *
     * @param ipAddress
     *            Device IP.
     * @return The subnet that ipAddress belongs to.
     */
    public Subnet revealSubnet(String ipAddress) {
        // Among all subnets containing the address, the current pick is replaced only when
        // IPUtil.greater ranks the candidate's mask above the pick's mask. Returns null, with a
        // trace message, when no subnet contains the address.
        Subnet selectedSubnet = null;
        for (Subnet subnet : subnets) {
            if (subnet.isInSubnet(ipAddress)) {
                if (selectedSubnet == null) {
                    selectedSubnet = subnet;
                } else {
                    if (IPUtil.greater(subnet.getSubnetMask(), selectedSubnet.getSubnetMask())) {
                        selectedSubnet = subnet;
                    }
                }
            }
        }
        if (selectedSubnet != null) {
            return selectedSubnet;
        }
        if (log.isTraceEnabled()) {
            log.trace("IP Address '" + ipAddress + "' belongs to an unknown subnet!");
        }
        return null;
    }

    /**
     * Provides the {@link NetworkEnvironment} to which the given device belongs.
     *
     * @param device
     *            The device to check.
     * @return The related {@link NetworkEnvironment}
     */
    public NetworkEnvironment revealNetworkEnvironment(Device device) {
        // An invalid address yields null. An address outside every known subnet goes to
        // createNetworkEnvironment, which may save the device's own subnet or fall back to the
        // shared null-subnet environment.
        if (!IPUtil.isValidIP(device.getIpaddress())) {
            return null;
        }
        Subnet subnet = revealSubnet(device.getIpaddress());
        if (subnet == null) {
            return createNetworkEnvironment(device);
        }
        return networkEnvironmentMap.get(subnet);
    }

    /**
     * Provide the {@link NetworkEnvironment} related to the given subnet.
     *
     * @param subnet
     *            The subnet.
     * @return The related {@link NetworkEnvironment}.
     */
    public NetworkEnvironment revealNetworkEnvironment(Subnet subnet) {
        // An environment created here is put in the map but not in the subnets set, so discover
        // and revealSubnet do not see its subnet.
        NetworkEnvironment environment = networkEnvironmentMap.get(subnet);
        if (environment == null) {
            environment = new NetworkEnvironment(subnet);
            networkEnvironmentMap.put(subnet, environment);
        }
        return environment;
    }

    /**
     * Provide the {@link NetworkEnvironment} to which the given IP address belongs.
     *
     * @param ipAddress
     *            The IP address.
     * @return The related {@link NetworkEnvironment}.
     */
    public NetworkEnvironment revealNetworkEnvironment(String ipAddress) {
        // Wraps the address in a temporary Device so the device-based lookup can be reused.
        return revealNetworkEnvironment(new Device(ipAddress));
    }

    /**
     * A device that carries its own subnet has that subnet saved with the device IP as default,
     * which returns null for a duplicate. Otherwise a single shared environment without a subnet
     * is created once, using the first such device's IP as default, and reused for later callers.
     */
    private NetworkEnvironment createNetworkEnvironment(Device device) {
        if (device.getSubnet() != null) {
            return saveSubnet(device.getSubnet(), device.getIpaddress());
        } else if (nullSubnetEnvironment == null) {
            SeedDevice seedDevice = SeedDevice.getInstance();
            // Without a seed device, the shared environment stays null and null is returned.
            if (seedDevice != null) {
                nullSubnetEnvironment = new NetworkEnvironment(null, SeedDevice.getInstance().getDevice(),
                        device.getIpaddress());
            } else {
                nullSubnetEnvironment = null;
            }
        }
        return nullSubnetEnvironment;
    }

    /**
     * Checks the given String to see if it is a subnet Address.
     *
     * @param ipAddress
     *            The String to test.
     * @return True if it is the address of a known subnet.
     */
    public boolean isSubnetIp(String ipAddress) {
        // Exact string comparison with each subnet's network address; a host address inside a
        // subnet returns false.
        for (Subnet subnet : subnets) {
            if (subnet.getIpAddress().equals(ipAddress)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the discovery of an outsider device.
     *
     * @param device
     *            The outsider device.
     */
    public void reportOutsider(Device device) {
        // Only environments tied to a subnet proceed; the shared null-subnet environment and a
        // null result are ignored.
        NetworkEnvironment outsiderNetworkEnvironment = revealNetworkEnvironment(device);
        if (outsiderNetworkEnvironment != null && outsiderNetworkEnvironment.getEnvironment() != null) {
            processOutsider(outsiderNetworkEnvironment,
                    revealSubnetDiscovery((Subnet) outsiderNetworkEnvironment.getEnvironment()), device);
        }
    }

    /**
     * @param outsiderNetworkEnvironment
     *            The environment of the outsider.
     * @param subnetDiscovery
     *            The discovery job of that environment.
     * @param device
     *            The outsider device.
     */
    private void processOutsider(NetworkEnvironment outsiderNetworkEnvironment, SubnetDiscovery subnetDiscovery, Device device) {
        // An IP already in the environment's list is skipped. Otherwise the device is listed,
        // installed and configured in the network model, and handled by DeviceManager, which
        // reports whether it answers SNMP. The first SNMP-enabled outsider of a job without a
        // start device becomes its start device and schedules the job.
        if (log.isTraceEnabled()) {
            log.trace("Device " + device + " has been added to the discovery process through a different subnet");
        }
        // Only when both the environment and the job are available; otherwise the device is
        // dropped with a debug message.
        if (outsiderNetworkEnvironment != null && subnetDiscovery != null) {
            if (outsiderNetworkEnvironment.getIpMacList().seekIpMacFromIp(device.getIpaddress()) != null) {
                return;
            }
            IpMac ipmac = outsiderNetworkEnvironment.getIpMacList()
                    .create(device.getIpaddress(), device.getMacaddress());
            DiscoveryManager.getInstance().getNetwork().install(device.getIpaddress(), device.getMacaddress())
                    .configure(device.getIpaddress(), outsiderNetworkEnvironment);
            boolean snmpEnabled = DeviceManager.handle(subnetDiscovery, outsiderNetworkEnvironment, device, true);
            ipmac.setSnmpEnabled(snmpEnabled);
            if (subnetDiscovery.getStartDevice() == null && snmpEnabled) {
                subnetDiscovery.setStartDevice(device);
                subnetDiscovery.schedule();
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug("Cannot process outsider '" + device + ": invalid parameters (subnet data: "
                        + outsiderNetworkEnvironment + "; subnet discovery: " + subnetDiscovery + ")");
            }
        }
    }

    /**
     * Reports the discovery of outsiders devices.
     *
     * @param outsiderNetworkEnvironment
     *            The environment of the outsiders.
     * @param ipMacList
     *            The outsiders.
     */
    public void reportOutsiders(NetworkEnvironment outsiderNetworkEnvironment, IpMacList ipMacList) {
        // The environment must wrap a Subnet, or be null, in which case nothing is done. Each
        // entry's first part is the IP and its second the MAC, which overrides the MAC of the
        // loaded device.
        Subnet environment = (Subnet) outsiderNetworkEnvironment.getEnvironment();
        if (environment != null) {
            SubnetDiscovery subnetDiscovery = revealSubnetDiscovery(environment);
            for (IpMac ipMac : ipMacList.getAll()) {
                Device device = DeviceManager.getInstance().loadDevice(ipMac.first, true);
                device.setMacaddress(ipMac.second);
                processOutsider(outsiderNetworkEnvironment, subnetDiscovery, device);
            }
        }
    }

    /**
     * Provide the SubnetDiscovery job related to the given subnet.
     *
     * @param subnet
     *            The subnet.
     */
    public SubnetDiscovery revealSubnetDiscovery(Subnet subnet) {
        // Returns the first job whose environment includes the subnet. Otherwise it packs a new
        // job and appends it without scheduling it; processOutsider schedules it once an
        // SNMP-enabled start device is found.
        if (discoveries == null) {
            discoveries = new ArrayList<Job>();
        }
        for (Job discovery : discoveries) {
        	SubnetDiscovery subnetDiscovery = (SubnetDiscovery)discovery;
            if (subnetDiscovery.getNetworkEnvironment().includes(subnet)) {
                return subnetDiscovery;
            }
        }
        NetworkEnvironment networkEnvironment = revealNetworkEnvironment(subnet);
        SubnetDiscovery newDiscovery = pack(networkEnvironment);
        discoveries.add(newDiscovery);
        return newDiscovery;
    }

    /**
     * Keyed by the network address string that retrieveSubnets computes, which is the same string
     * getVlan looks up.
     */
    public void assignVlanToSubnet(String subnetIp, String vlanId) {
        subnetVlanMap.put(subnetIp, vlanId);
    }

    /**
     * Returns null when no VLAN was recorded for the subnet's address.
     */
    public String getVlan(Subnet subnet) {
        return subnetVlanMap.get(subnet.getIpAddress());
    }

    /**
     * The environment is found through revealNetworkEnvironment, so an address outside every known
     * subnet can first create the shared null-subnet environment; the device's IP is then dropped
     * from the IP/MAC list.
     */
    @Override
    public void delete(Device device) {
        NetworkEnvironment networkEnvironment = revealNetworkEnvironment(device);
        if (networkEnvironment != null) {
            networkEnvironment.getIpMacList().forget(device.getIpaddress());
        }
    }

    /**
     * Called from the constructor, so every manager receives device callbacks from creation on.
     */
    @Override
    public void register() {
        DeviceManager.getInstance().register(this);
    }

    /**
     * Status changes need no subnet bookkeeping; the method is intentionally empty.
     */
    @Override
    public void statusChanged(Device device) {
    }

    // ---------------------------------------------------------------
    // ------------ SUBNETS MANAGEMENT ----------------
    // ---------------------------------------------------------------
    public SPair<Set<Subnet>, GetSubnetDDEEvent> retrieveSubnets(Device device) {
        GetSubnetDDEEvent subnetPropertiesEvent = new GetSubnetDDEEvent(device);
        Set<Subnet> subnets = new HashSet<Subnet>();
        try {
            EventManager.getInstance().sendServerEvent(subnetPropertiesEvent);
            for (VlanStructure vlan : subnetPropertiesEvent.getVlanInfoNewStructure()) {
                if (!vlan.isIpBased() || vlan.getIpAddress() == null || !IPUtil.isValidIP(vlan.getIpAddress())
                        || vlan.getIpAddress().equals("0.0.0.0")) {
                    if (log.isDebugEnabled()) {
                        log.debug("Subnet '" + vlan.getName() + "' dropped: non ip-based or invalid ip ("
                                + vlan.getIpAddress() + ")");
                    }
                    continue;
                }

                // The network address is derived from the VLAN interface IP and mask, and it is
                // both the subnet key and the VLAN map key.
                String subnetIp = IPUtil.getSubnetForIP(vlan.getIpAddress(), vlan.getSubnetMask());
                Subnet subnet = new Subnet(subnetIp, vlan.getSubnetMask());
                subnet.setDefaultIp(vlan.getIpAddress());
                subnets.add(subnet);

                /* store the mapped vlan for this subnet */
                assignVlanToSubnet(subnetIp, vlan.getVlanId());
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("No vlans found on device: " + device);
            }
        } finally {
        	if (subnets.size() == 0){              
        		subnets = this.getSubnets(device);           
            }
        }
        return new SPair<Set<Subnet>, GetSubnetDDEEvent>(subnets, subnetPropertiesEvent);
    }
           
    // Read Subnet Information From The Device
    private Set<Subnet> getSubnets(Device device) {
    	
        // Sends a GetSubnetsEvent for the device IP and rethrows any exception the event carries,
        // so it reaches the catch below. The result is read as a map from subnet to default IP,
        // which is copied onto each subnet. Any failure is logged and returns null.
        GetSubnetsEvent subnetsEvent = new GetSubnetsEvent(device.getIpaddress());
        try {
        	EventManager.getInstance().sendServerEvent(subnetsEvent);
        	if (subnetsEvent.getException() != null) {
                throw subnetsEvent.getException();
            }
            Map<Subnet, String> subnetMap = (Map<Subnet, String>) subnetsEvent.getResult();
            Set<Subnet> subnets = new HashSet<Subnet>();
            for (Map.Entry<Subnet, String> subnetEntry : subnetMap.entrySet()) {
                subnetEntry.getKey().setDefaultIp(subnetEntry.getValue());
                subnets.add(subnetEntry.getKey());
            }
            return subnets;
        } catch (Exception e) {
            log.error("Could not retrieve subnets from device: " + device.getIpaddress(), e);
            return null;
        }
    }

    /**
     * Replaces the environment only for subnets already mapped; an unknown subnet is ignored, so
     * this cannot add new entries.
     */
    public void updateNetworkEnvironment(NetworkEnvironment networkEnvironment) {
        Subnet newSubnet = (Subnet) networkEnvironment.getEnvironment();
        if (networkEnvironmentMap.containsKey(newSubnet)) {
            networkEnvironmentMap.put(newSubnet, networkEnvironment);
        }
    }

    /**
     * Unlike revealSubnet, every matching subnet is returned, not the most specific one. IPv4
     * addresses are compared by computed network address, and other addresses through isInSubnet;
     * an empty set means no match.
     */
    public Set<Subnet> getRelateSubnets(String ipaddress) {
    	
    	Set<Subnet> tempSubnet = new HashSet<Subnet>();   	
    	for (Subnet subnet : subnets) {  		
    		if (IPUtil.isValidIPv4(ipaddress)){
    			String subnetIp = IPUtil.getSubnetForIP(ipaddress, subnet.getSubnetMask());
    			if(subnetIp.equals(subnet.getIpAddress())){
    				tempSubnet.add(subnet);
    			}
    		}else{
    			if(subnet.isInSubnet(ipaddress)){
    				tempSubnet.add(subnet);
    			}
    		}
    		
		}	
    	return tempSubnet;
    }
   
}
