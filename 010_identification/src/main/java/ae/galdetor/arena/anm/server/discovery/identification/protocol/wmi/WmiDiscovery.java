/*
 * Defines which WMI classes and properties are read from a Windows host, chooses the credential
 * profile for a target, and schedules a WmiJob to run the queries. Static tables map each class
 * name, or a full WQL query used as a key, to its property list and retrieval method, and
 * getProperties and getRetrieveDataType expose them. discover hands jobs round-robin to five
 * shared MutexRule instances. notify stores the outcome that identified() later reports.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.common.jobs.MutexRule;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.wmi.model.WMIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WmiDiscovery extends DeviceIdentificationProtocol {

    /**
     * SELECT_PROPERTIES marks a key that is a class whose listed properties are read. WQL_QUERY
     * marks a key that is itself a complete query.
     */
    public enum WMIRetrieveMethod {
        SELECT_PROPERTIES, WQL_QUERY
    }

    // classnames
    private static final Map<String, List<String>> properties = new HashMap<String, List<String>>();

    // properties
    public static final String PROPERTY_CAPTION = "caption";

    public static final String PROPERTY_VENDOR = "vendor";

    /**
     * PROPERTY_MODEL and PROPERTY_NAME are both "name", but they sit under different class keys,
     * so their combined keys in WmiCommitJob stay distinct.
     */
    public static final String PROPERTY_MODEL = "name";

    public static final String PROPERTY_NAME = "name";

    public static final String PROPERTY_DESCRIPTION = "description";

    public static final String PROPERTY_SYSUPTIME = "lastbootuptime";

    public static final String PROPERTY_CSDVERSION = "csdversion";

    public static final String PROPERTY_MAC_ADDRESS = "macaddress";

    public static final String PROPERTY_PRODUCT_TYPE = "producttype";

    public static final String COMPUTER_SYSTEM_CLASS_NAME = "Win32_ComputerSystemProduct";

    public static final String OPERATING_SYSTEM_CLASS_NAME = "Win32_OperatingSystem";

    public static final String COMPUTER_CLASS_NAME = "Win32_ComputerSystem";

    public static final String MAC_ADDRESS_WMI_QUERY = "SELECT MacAddress FROM Win32_NetworkAdapterConfiguration WHERE IPEnabled = True";

    /**
     * Key of the network-adapter set in a result map. It is not in the properties table, so
     * discover never passes it as a class name.
     */
    public static final String PROP_NETWORK_ADAPTERS = "NetworkAdapters";

    private static final Map<String, WMIRetrieveMethod> classType = new HashMap<String, WMIRetrieveMethod>();

    /**
     * These are static, so every WmiDiscovery instance shares the same five rules and the same
     * rotation index.
     */
    private static MutexRule[] schedulingRules;

    private static int mutexIndex;

    static {
        // Win32_ComputerSystemProduct
        List<String> classProperties = new ArrayList<String>();
        classProperties.add(PROPERTY_CAPTION);
        classProperties.add(PROPERTY_VENDOR);
        classProperties.add(PROPERTY_MODEL);
        properties.put(COMPUTER_SYSTEM_CLASS_NAME, classProperties);
        classType.put(COMPUTER_SYSTEM_CLASS_NAME, WMIRetrieveMethod.SELECT_PROPERTIES);

        // Win32_OperatingSystem
        classProperties = new ArrayList<String>();
        classProperties.add(PROPERTY_SYSUPTIME);
        classProperties.add(PROPERTY_CAPTION);
        classProperties.add(PROPERTY_CSDVERSION);
        classProperties.add(PROPERTY_PRODUCT_TYPE);
        properties.put(OPERATING_SYSTEM_CLASS_NAME, classProperties);
        classType.put(OPERATING_SYSTEM_CLASS_NAME, WMIRetrieveMethod.SELECT_PROPERTIES);

        // Win32_ComputerSystem
        classProperties = new ArrayList<String>(1);
        classProperties.add(PROPERTY_NAME);
        properties.put(COMPUTER_CLASS_NAME, classProperties);
        classType.put(COMPUTER_CLASS_NAME, WMIRetrieveMethod.SELECT_PROPERTIES);

        // Win32_NetworkAdapterConfiguration
        classProperties = new ArrayList<String>(1);
        classProperties.add(PROPERTY_MAC_ADDRESS);
        properties.put(MAC_ADDRESS_WMI_QUERY, classProperties);
        classType.put(MAC_ADDRESS_WMI_QUERY, WMIRetrieveMethod.WQL_QUERY);

        schedulingRules = new MutexRule[5];
        for (int i = 0; i < schedulingRules.length; i++) {
            schedulingRules[i] = new MutexRule();
        }

        mutexIndex = 0;
    }

    public List<String> getProperties (String className) {
        return properties.get(className);
    }

    public WMIRetrieveMethod getRetrieveDataType (String className) {
        return classType.get(className);
    }

    public WmiDiscovery () {
    }

    public WmiDiscovery (DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment, IpMac ipMac) {
        super(WMI, discoveryJob, "WMI Identification", networkEnvironment, ipMac, SINGLE_DEPTH);
    }

    /**
     * Returns null, after a warning, when no profile has the given name.
     */
    private static WMIProfile getProfileByName (String profileName) {
        WMIProfile wmiProfile = WMIProfileDAO.getInstance().getUserNamePasswordProfilesByName(profileName);
        if (wmiProfile == null) {
            if (log.isWarnEnabled()) { log.warn(new StringBuilder(200).append("No WMI profile found in db with name [").append(profileName).append("]").toString()); }
            return wmiProfile;
        }

        Set<UsernamePasswordCombination> userPwd = wmiProfile.getUsernamePasswordCombinations();
        if (userPwd != null && userPwd.size() > 0) {
            UsernamePasswordCombination upc = userPwd.iterator().next();
            upc.setUsername(upc.getUsername());
            upc.setPassword(upc.getPassword());
        }
        return wmiProfile;
    }

    /**
     * An IP that belongs to one of this machine's interfaces gets the local profile. Any other IP
     * gets the profile saved for that address, or else the default "WMI Profile". A name gets the
     * local profile when it equals the COMPUTERNAME environment value or is "localhost" in any
     * case, so "LOCALHOST" qualifies; any other name gets the default.
     */
    public static WMIProfile getProfile (String ipAddressOrMachineName) {
        if (IPUtil.isValidIP(ipAddressOrMachineName)) {
            Set<String> localNetworkInteraces = WMIUtil.getLocalNetworkInteraces();
            if (localNetworkInteraces.contains(ipAddressOrMachineName)) { return getLocalWMIProfile(); }
            WMIProfile wmiProfileByDeviceAddress = WMIProfileDAO.getInstance().getWMIProfileByDeviceAddress(ipAddressOrMachineName);
            return wmiProfileByDeviceAddress != null ? wmiProfileByDeviceAddress : getProfileByName("WMI Profile");
        }
        String computerName = System.getenv("COMPUTERNAME");
        return (ipAddressOrMachineName.equals(computerName) || ("localhost".equals(ipAddressOrMachineName.toLowerCase()))) ? getLocalWMIProfile() : getProfileByName("WMI Profile");
    }

    /**
     * Unlike getProfile there is no fallback, so an address with no saved profile yields whatever
     * the DAO returns for it.
     */
    public static WMIProfile getSavedProfile (String ipAddressOrMachineName) {
        return WMIProfileDAO.getInstance().getWMIProfileByDeviceAddress(ipAddressOrMachineName);
    }

    public static WMIProfile getLocalWMIProfile () {
        return getProfileByName("Local Windows Profile");
    }

    public void discover () {
        // Takes a snapshot of the table keys, the WQL query included. The key order follows
        // HashMap iteration.
        String[] classNames = new ArrayList<String>(properties.keySet()).toArray(new String[0]);
        // The index moves on even when canRun then stops the run; from index 4 it wraps to 0.
        mutexIndex = (mutexIndex == schedulingRules.length - 1) ? 0 : mutexIndex + 1;
        if (!canRun()) { return; }

        WmiJob wmiJob = new WmiJob(name + ": " + ipmac, discoveryJob.getManager(), this, ipmac, classNames);
        wmiJob.setRule(schedulingRules[mutexIndex]);
        wmiJob.schedule();
    }

    @Override
    public boolean validate () {
        // WMI identification is attempted only for Windows machines that are not SNMP-enabled.
        return (allow() && !ipmac.isSnmpEnabled() && ipmac.isWindowsMachine());
    }

    @Override
    public int getTargetHostType () {
        return 0;
    }

    @Override
    public int getAlternative () {
        return -1;
    }

    @Override
    public boolean identified () {
        return identified;
    }

    /**
     * Sets the flag that identified() returns.
     */
    public void notify (boolean identified) {
        this.identified = identified;
    }

    @Override
    public void configure (Object[] parameters) {
        super.configure(parameters);
    }

}
