/*
 * Identifies a device over SNMP and fills its stored record from what it answers. discover first
 * probes sysObjectID alone with a short timeout, then reads the system group and bridge address in
 * one GET, whose results live in the values array at fixed positions. Text values go through
 * getDeviceProperty, which decides between the fresh and stored value and also updates the shared
 * successful flag. The sysoid is then looked up in the device catalog to set type, vendor and
 * model. The inherited identified flag carries the outcome back to run.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DeviceIdIO;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.time.Duration;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Node;

public class SnmpIdentification extends DeviceIdentificationProtocol {
    /**
     * Set from whether the full GET returned values, then overwritten by every string
     * getDeviceProperty call, so later in discover it reflects only the most recent property read.
     */
    private boolean successful = false;
    /**
     * Positions follow the OID order of the full GET: 0 uptime, 1 contact, 2 location, 3 name, 4
     * description, 5 sysObjectID, 6 bridge address.
     */
    private ISnmpValue[] values;
    /**
     * Compared with the sysoid after it is read from position 5; a match replaces the plain
     * description with a separate private GET for the OS version.
     */
    public static final String ES3528MSysOid = ".1.3.6.1.4.1.259.6.10.94";
    /**
     * Attribute name on a catalog node; its value is treated as text inside the model string that
     * gets replaced by the live port count.
     */
    public static final String PORTS = "ports";
    /**
     * Used only for the first sysObjectID probe; the full GET passes no timeout.
     */
    private static final int DEFAULT_TIMEOUT = 1200;

    public SnmpIdentification() {
    }

    /**
     * A device that has a controller is rejected, so run returns CANCEL without sending any SNMP
     * request.
     */
    @Override
    public boolean validate() {
        if (device.getController() != null)//如果模拟Ap存在，则判断此为无线接入点
        {
            return false;
        }
        return true;
    }

    public IStatus run() {
        if (validate()) {
            discover();
            // OK only when discover reached its end and set identified; a rejected device and a
            // failed SNMP read both give CANCEL.
            return identified ? Status.OK_STATUS : Status.CANCEL_STATUS;
        }
        return Status.CANCEL_STATUS;
    }

    public void discover() {
        // A null answer here skips the full GET, so the probe is the only request a silent device
        // receives.
        Object iSnmpValues = SnmpManager.getInstance().get(device, new SnmpOid[]{new SnmpOid(Mib2.sysObjectIDOid.getValue())}, getSnmpSettings(), DEFAULT_TIMEOUT);
        if (iSnmpValues == null) {
            if (log.isDebugEnabled()) {
                log.debug("The device [" + device.getIpaddress() + "] seems to be not snmp enabled");//此处即可判断是否与此设备能connect
            }
        } else {
            // Settings are reset only for a device with no stored SNMP profile; one that already
            // has a profile keeps it.
            if (device.getSnmpProfile() == null) {
                log.info("reset device :" + device.getIpaddress() + " snmp profile.");
                resetSnmpSetting();
            }

            values = SnmpManager.getInstance().get(device, new SnmpOid[]{new SnmpOid(Mib2.sysUpTimeOid.getValue()), new SnmpOid(Mib2.sysContactOid.getValue()), new SnmpOid(Mib2.sysLocationOid.getValue()), new SnmpOid(Mib2.sysNameOid.getValue()), new SnmpOid(Mib2.sysDescrOid.getValue()), new SnmpOid(Mib2.sysObjectIDOid.getValue()), new SnmpOid(Mib2.dot1dBaseBridgeAddressOid.getValue())}, getSnmpSettings());//mac表

        }

        // The ip-mac entry below is marked with this result whether or not identification goes on.
        successful = values != null;
        IpMac ipMac = networkEnvironment.getIpMacList().seekIpMacFromIp(device.getIpaddress());//此处把可以通过snmp连接的设备设为snmp enabled，这些设备将被加入到ip mac表中。
        ipMac.setSnmpEnabled(successful);
        // This runs before both branches. It only fills fields that are still null, so the "old
        // value" passed to getDeviceProperty for contact, location and name is the stored value.
        setDefaultValue(); //将一些没有snmp值的默认initialize

        if (!successful) { //判断是否能够connect
            if (log.isDebugEnabled()) {
                log.debug("Cannot retrieve information for[" + device + "] - non-snmp enabled?");//代表通过updateMacTo ip过来的设备
            }
            // With lazyUpdate set, the stored type and label are left untouched and the method
            // returns early.
            if (lazyUpdate) {
                identified = false;//set false，不执行无snmp设备默认设置，因为updateAllNodes调用此discover一定有snmp，条件是device发生改变。
                return;
            }
            // old condition check if type is null
            device.setType(device.getType() != null && !device.getType().equals("Node") ? device.getType()
                                                                                       : "Node");
            if (device.getLabel() == null) {
                device.setLabel(device.getName());
            }

            identified = false;

            device.updatedAllInterfaceStatus(7);
            return;
        }
        //正常开始执行snmp获得的信息。
        device.setSysoid(getDeviceProperty(5, device.getSysoid()));
        // Uptime is read from position 0 as a Number, not through getDeviceProperty, so it never
        // changes the successful flag.
        device.setSysUpTime(getSysUpTime(((Number) values[0].getValue()).longValue()));
        device.setContactperson(getDeviceProperty(1, device.getContactperson()));
        device.setLocation(getDeviceProperty(2, device.getLocation()));
        device.setName(getDeviceProperty(3, device.getName()));
        // An empty bridge address leaves the stored MAC as it is; a non-empty one is normalised by
        // MACUtil before storing.
        String mac = getDeviceProperty(6, device.getMacaddress());
        if (!StringUtil.isEmpty(mac)) {
            mac = MACUtil.formatMac(mac);
            device.setMacaddress(mac);//mac信息获得
        }
        if (device.getLabel() == null) {
            device.setLabel(device.getName());
        }

        if (device.getSysoid() != null && device.getSysoid().equals(ES3528MSysOid)) {
            // changes to get the es3528m OS version
            Oid osVerOid = new Oid(".1.3.6.1.4.1.259.6.10.94.1.1.5.4.0", ".1.3.6.1.4.1.259.6.10.94.1.1.5.4.0");
            // The concatenated string is never null, so this path always stores a new description
            // and never keeps the old one.
            device.setOsdescription(getDeviceProperty("OS ver " + snmpGet(osVerOid), device.getOsdescription()));
        } else {
            device.setOsdescription(getDeviceProperty(4, device.getOsdescription()));
        }
        // A null node means the sysoid has no catalog entry, which selects the unknown-device
        // branch.
        Node deviceNode = DeviceIdIO.getDeviceNode(device.getSysoid());
        if (deviceNode != null) {//本系统可支持的设备。
            device.setType(getDeviceProperty(Device.PROP_TYPE, deviceNode));
            // Vendor comes from the name attribute of the catalog node's grandparent, not of the
            // node itself.
            device.setVendor(getDeviceProperty(Device.PROP_NAME, deviceNode.getParentNode().getParentNode()));
            device.setModel(getDeviceProperty(Device.PROP_MODEL, deviceNode));
            String ports = getDeviceProperty(PORTS, deviceNode);
            if (ports != null) {
                List<Action> actions = new ArrayList<Action>();
                Action action = new Action("portCountAction", "get");
                actions.add(action);
                ExecuteActionEvent executeActionEvent = new ExecuteActionEvent(device.getIpaddress(),
                                                                               device.getSysoid(), actions);
                boolean retrieved = SnmpManager.getInstance().sendDDERequest(executeActionEvent);
                if (retrieved) {
                    Integer portCount = (Integer) executeActionEvent.getResult();
                    if (portCount.intValue() != -1) {
                        // Every occurrence of the ports text is replaced, e.g. model "ABC-N" with
                        // ports "N" and a count of 28 becomes "ABC-28".
                        device.setModel(device.getModel().replace(ports, String.valueOf(portCount)));
                    } else {
                        log.warn("Could not find the port count for device " + device.getIpaddress());
                    }
                }
            }
        } else {//不能识别的设备，认定为node。
            // Under lazyUpdate an unknown device keeps its stored type and vendor; otherwise it is
            // reset to "Node" and "N/A".
            device.setType(lazyUpdate ? device.getType() : "Node");
            device.setVendor(lazyUpdate ? device.getVendor() : "N/A");
        }
        identified = true;

        // Reached only on the identified path, after all device fields have been filled.
        AdvancedSnmpIdentification.handle(getEnvironment().getManager(), device.getIpaddress(), device.getSysUpTime());
    }

    private void setDefaultValue() {
        if (device.getComments() == null) device.setComments("");
        if (device.getLatitude() == null) device.setLatitude("");
        if (device.getLongitude() == null) device.setLongitude("");
        if (device.getContactperson() == null) device.setContactperson("");
        if (device.getName() == null) device.setName("");
        if (device.getLocation() == null) device.setLocation("");
    }

    /**
     * Resolves the address and returns its host name with null characters removed; any exception
     * gives back the input string unchanged.
     */
    public static String getDeviceName(String ip) {
        try {
            InetAddress inet = InetAddress.getByName(ip);
            return StringUtil.removeNullCharacter(inet.getHostName());// no snmp
        } catch (Exception e) {
            return ip;
        }
    }

    /**
     * Returns null both for null ticks and when conversion throws NumberFormatException, after
     * logging.
     */
    private static String getSysUpTime(Long timeThicks) {
        try {
            return timeThicks == null ? null : Duration.convertElapsedTime(timeThicks.longValue());
        } catch (NumberFormatException e) {
            log.error("Could not parse system uptime: " + timeThicks, e);
            return null;
        }
    }

    /**
     * oidIndex is a position in values, as listed on that field.
     */
    private String getDeviceProperty(int oidIndex, String oldValue) {
        String value = values[oidIndex].getValueAsString();

        return getDeviceProperty(value, oldValue);
    }

    public String getDeviceProperty(String property, Node node) {
        Node attribute = node.getAttributes().getNamedItem(property);
        if (attribute != null) {
            return attribute.getNodeValue();// property
        }
        return null;
    }

    /**
     * A null newValue under lazyUpdate keeps oldValue; otherwise the cleaned newValue is returned
     * even if null, e.g. null with lazyUpdate false overwrites the stored value.
     */
    private String getDeviceProperty(String newValue, String oldValue) {
        successful = newValue != null;
        return !successful && lazyUpdate ? oldValue : StringUtil.clean(newValue);
    }

    @Override
    public int getTargetHostType() {
        return SNMP_ENABLED_HOST;
    }

    @Override
    public int getAlternative() {
        return -1;// no alternative protocol
    }

    @Override
    public boolean identified() {
        return identified;
    }

}
