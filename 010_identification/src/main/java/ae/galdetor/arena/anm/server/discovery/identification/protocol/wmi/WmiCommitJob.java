/*
 * Writes the results of a WMI query into the stored device record for one IP address. The results
 * are keyed first by WMI class name (or full query text) and then by property name. commit returns
 * 4 while the device is not yet in the database and attempts remain, 8 once the attempts run out,
 * and 0 after it saves. On the save path it loads the device and replaces its interfaces with the
 * network-adapter set. Each other class.property pair is turned into a Device setter call by
 * reflection through propertyMethodMap. Finally it saves the device, then loads and saves the
 * matching Windows device.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceIdentificationMethod;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.WinDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class WmiCommitJob {

    /**
     * The limit and the 2000 ms spacing give the 10 * 2000 / 1000 = 20 seconds quoted in the
     * timeout log.
     */
    private static final int MAX_TRIALS = 10;

    private static final long DELAY = 2000; // 2 sec

    /**
     * The count lives on the instance and only grows, so the limit holds only when the same job
     * object has commit called again.
     */
    private int trials = 0;

    /**
     * A value may name several setters separated by ':', and each of them is invoked with the same
     * value.
     */
    private static final Map<String, String> propertyMethodMap = new HashMap<String, String>();

    static {
        // Fill in the hashmap. The key is composed of classname + "." + property
        propertyMethodMap.put(WmiDiscovery.OPERATING_SYSTEM_CLASS_NAME + "." + WmiDiscovery.PROPERTY_PRODUCT_TYPE, "setType");
        propertyMethodMap.put(WmiDiscovery.COMPUTER_SYSTEM_CLASS_NAME + "." + WmiDiscovery.PROPERTY_VENDOR, "setVendor");
        propertyMethodMap.put(WmiDiscovery.COMPUTER_SYSTEM_CLASS_NAME + "." + WmiDiscovery.PROPERTY_MODEL, "setModel");
        // This three-part key matches only because commit appends the csdversion suffix to the
        // caption key before the lookup.
        propertyMethodMap.put(WmiDiscovery.OPERATING_SYSTEM_CLASS_NAME + "." + WmiDiscovery.PROPERTY_CAPTION + "." + WmiDiscovery.PROPERTY_CSDVERSION, "setOsdescription");
        propertyMethodMap.put(WmiDiscovery.OPERATING_SYSTEM_CLASS_NAME + "." + WmiDiscovery.PROPERTY_SYSUPTIME, "setSysUpTime");
        propertyMethodMap.put(WmiDiscovery.COMPUTER_CLASS_NAME + "." + WmiDiscovery.PROPERTY_NAME, "setName:setLabel");
        // This put reuses the key of the first entry, so the map keeps setSubtype for the product
        // type and the setType mapping is replaced.
        propertyMethodMap.put(WmiDiscovery.OPERATING_SYSTEM_CLASS_NAME + "." + WmiDiscovery.PROPERTY_PRODUCT_TYPE, "setSubtype");
        // Here the whole query text acts as the class name, matching the key WmiDiscovery uses for
        // it.
        propertyMethodMap.put(WmiDiscovery.MAC_ADDRESS_WMI_QUERY + "." + WmiDiscovery.PROPERTY_MAC_ADDRESS, "setMacaddress");
    }

    private IpMac ipMac;

    private Device device;

    private Map<String, Map<String, Object>> result;

    /**
     * Holds every public method of Device, inherited ones included, which findMethod searches by
     * name.
     */
    private static Method[] methods = Device.class.getMethods();

    private static final Log log = DiscoveryLog.log;

    protected WmiCommitJob (IpMac ipAddress, Map<String, Map<String, Object>> result) {
        this.ipMac = ipAddress;
        this.result = result;
    }

    protected int commit () {
        boolean deviceExist = DeviceDAO.getInstance().doesDeviceExistByIp(ipMac.first);
        if (!deviceExist) {
            trials++;
            if (trials < MAX_TRIALS) {
                if (log.isTraceEnabled()) { log.trace(new StringBuilder("Saving wmi data for device ").append(ipMac).append(" delayed (device not saved yet on db)").toString()); }
                // Each call while the device is missing adds one trial: calls 1 to 9 return 4, and
                // the tenth returns 8.
                return 4;
            } else {
                if (log.isDebugEnabled()) { log.debug(new StringBuilder("Could not save ").append(result).append(" for device ").append(ipMac).append(": timeout after a total delay of ").append(MAX_TRIALS * DELAY / 1000).append(" seconds!").toString()); }
                return 8;
            }
        }
        String classNamePropertyCombination = null;
        String value = null;
        this.device = DeviceManager.getInstance().loadDevice(ipMac.first);
        device.setIdentificationMethod(DeviceIdentificationMethod.WMI.type());
        // Classname-property
        for (Map.Entry<String, Map<String, Object>> resultClassMap : result.entrySet()) {
            // The network-adapter entry carries a single value, a set of interfaces, so only the
            // first value of its inner map is read.
            if (resultClassMap.getKey().equals(WmiDiscovery.PROP_NETWORK_ADAPTERS)) {
                // This is a set value
                // Networking
                Set<ISnmpInterface> interfaces =(Set<ISnmpInterface>) resultClassMap.getValue().values().iterator().next();
                if (interfaces != null) {
                    // The interface set is replaced as a whole. A null set leaves the device's
                    // existing interfaces in place.
                    device.getSnmpInterfaces().clear();
                    device.getSnmpInterfaces().addAll(interfaces);
                }
            } else {
                for (Map.Entry<String, Object> resultPropertyMap : resultClassMap.getValue().entrySet()) {
                    // The value of the property
                    value = resultPropertyMap.getValue().toString();
                    // Determine the qualified property
                    classNamePropertyCombination = resultClassMap.getKey() + "." + resultPropertyMap.getKey();
                    // Now we can check for some specific properties
                    if (resultClassMap.getKey().equals(WmiDiscovery.OPERATING_SYSTEM_CLASS_NAME)) {
                        if (resultPropertyMap.getKey().equals(WmiDiscovery.PROPERTY_CAPTION)) {
                            // The caption takes in the service-pack text, so caption "X" with
                            // csdversion "Y" becomes "X (Y)" under the key that maps to
                            // setOsdescription.
                            classNamePropertyCombination += "." + WmiDiscovery.PROPERTY_CSDVERSION;
                            value = value + " (" + resultClassMap.getValue().get(WmiDiscovery.PROPERTY_CSDVERSION) + ")";
                        } else if (resultPropertyMap.getKey().equals(WmiDiscovery.PROPERTY_PRODUCT_TYPE)) {
                            // Numeric product type 1, 2 or 3 becomes a readable label, and any
                            // other number becomes an empty string. Code 2 also forces the device
                            // type to "Server". The label then goes through the map to setSubtype.
                            Integer type = new Integer(value);
                            switch (type) {
                            // constant product type
                                case 1: {
                                    value = "Work Station";
                                    break;
                                }
                                case 2: {
                                    value = "Domain Controller";
                                    device.setType("Server");
                                    break;
                                }
                                case 3: {
                                    value = "Server";
                                    break;
                                }
                                default:
                                    value = "";
                            }
                        } else if (resultPropertyMap.getKey().equals(WmiDiscovery.PROPERTY_CSDVERSION)) { // skip this property as it has been merged with the os caption
                            // csdversion is skipped here because it was already merged into the
                            // caption value.
                            continue;
                        }
                    } else if (classNamePropertyCombination.equals(WmiDiscovery.OPERATING_SYSTEM_CLASS_NAME + "." + WmiDiscovery.PROPERTY_PRODUCT_TYPE)) {
                        value = (Integer.valueOf(value.toString()).intValue() == 1) ? "Computer" : "Server";
                    } else if (classNamePropertyCombination.equals(WmiDiscovery.MAC_ADDRESS_WMI_QUERY + "." + WmiDiscovery.PROPERTY_MAC_ADDRESS)) {
                        // Only the first MAC found is used. Once ipMac holds a MAC, later adapter
                        // entries are skipped, and storing the formatted MAC back into
                        // ipMac.second is what makes that happen.
                        if (!StringUtil.isEmpty(ipMac.second)) { continue; }
                        value = MACUtil.formatMac(StringUtil.removeNullCharacter(value));
                        ipMac.second = value;
                    }
                    setDeviceProperty(classNamePropertyCombination, value);
                }
            }
        }
        device.setSysoid(null);
        DeviceManager.getInstance().saveOrUpdate(device);

        try {
            // The Windows device for the same address is loaded and saved after the Device save. A
            // failure to load it is only logged, and commit still returns 0.
            WinDevice winDeviceByIp = DeviceManager.getInstance().loadWinDeviceByIp(device.getIpaddress(), true);
            DeviceManager.getInstance().saveOrUpdate(winDeviceByIp);
        } catch (UnavailableDataException e) {
            log.error(new StringBuilder("Unable to get the windows device by for [").append(device.getIpaddress()).append("]").toString(), e);
        }
        return 0;
    }

    /**
     * Find the method for the given property.
     */
    private Method findMethod (String methodName) {
        // The first method with a matching name wins and overloads are not told apart. Because
        // invoke passes one String, a setter whose parameter is not a String fails with
        // IllegalArgumentException, which is logged.
        for (Method method : methods) {
            if (method.getName().equals(methodName)) { return method; }
        }

        return null;
    }

    private boolean setDeviceProperty (String classNamePropertyCombination, String value) {
        if (classNamePropertyCombination == null || value == null) {
            if (log.isWarnEnabled()) { log.warn(new StringBuilder("WMI could not identify device property (").append(classNamePropertyCombination).append(") for [").append(ipMac).append("]: ").append(value).toString()); }
            return false;
        }

        String methodNames = propertyMethodMap.get(classNamePropertyCombination);
        boolean propertySet = false;
        if (methodNames != null) {
            // "setName:setLabel" splits into two setters, so the computer name fills both name and
            // label.
            String[] methods = methodNames.split(":");
            if (methods.length == 0) { methods = new String[] {methodNames}; }
            for (String methodName : methods) {
                Method method = findMethod(methodName);
                if (method != null) {
                    try {
                        method.invoke(device, value);
                        propertySet = true;
                    } catch (IllegalArgumentException e) {
                        log.error(new StringBuilder("WMI could not identify device property (").append(classNamePropertyCombination).append(") for [").append(ipMac).append("]: ").append(value).toString(), e);
                    } catch (IllegalAccessException e) {
                        log.error(new StringBuilder("WMI could not identify device property (").append(classNamePropertyCombination).append(") for [").append(ipMac).append("]: ").append(value).toString(), e);
                    } catch (InvocationTargetException e) {
                        log.error(new StringBuilder("WMI could not identify device property (").append(classNamePropertyCombination).append(") for [").append(ipMac).append("]: ").append(value).toString(), e);
                    }
                    if (log.isInfoEnabled()) { log.info(new StringBuilder("WMI identified device property (").append(classNamePropertyCombination).append(") for [").append(ipMac).append("]: ").append(value).toString()); }
                }
            }
        } else {
            log.warn(new StringBuilder("No method found for property: ").append(classNamePropertyCombination).toString());
        }

        // The result is true when at least one setter invocation completed without an exception.
        return propertySet;
    }

    /**
     * Gives the spacing in milliseconds between commit attempts, the same value the timeout
     * message uses.
     */
    public long delay () {
        return DELAY;
    }
}
