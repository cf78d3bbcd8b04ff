/*
 * Builds the SNMP interface set of one device. find reads a paged ifTable slice, walks the
 * address, mask and high-speed tables and asks a DDE action for trunk ports, then turns each row
 * that passes the filters into a NetworkInterface and keeps its SNMP interface. Devices whose
 * sysoid has the ".1.3.6.1.4.1.259" prefix then get some port types changed from a second DDE
 * action. run replaces the device's interface collection with that result and saves the device,
 * but leaves everything untouched when find returns null after an SNMP failure.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PortInfo;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.trunk.TrunkPorts;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class SnmpInterfacesJob {

    public static final int MAX_INDEXES = 100;

    private Device device;

    // the essential interface descriptor indexes required by snmp interface to be
    // complete
    private static final int[] indexes = new int[] { 1, 2, 3, 5, 6, 7, 8, 9 };

    public SnmpInterfacesJob(Device device) {
        this.device = device;
    }

    protected IStatus run(IProgressMonitor monitor) {
        Set<ISnmpInterface> interfaces = find();
        if (interfaces == null) {
            return Status.OK_STATUS;
        }

        // Clearing before addAll means interfaces missing from the new scan are dropped from the
        // device.
        device.getSnmpInterfaces().clear();
        device.getSnmpInterfaces().addAll(interfaces);

        DeviceManager.getInstance().saveOrUpdate(device);

        return Status.OK_STATUS;
    }

    public Set<ISnmpInterface> find() {
        // The last argument is passed through unchanged to the manager's table reader.
        ISnmpRowPageIterator ifProperties = SnmpManager.getInstance().getTable(device,
                                                                               new SnmpOid(Mib2.ifEntryOid.getValue()), // ifTable branch
                                                                               indexes,// snmp included parameters
                                                                               10);

        // These maps and the trunk list are fetched once and shared by every row passed to
        // NetworkInterface below.
        Map<String, String> addresses = SnmpManager.getInstance().walk(device, Mib2.ipAdEntIfIndexOid);//地址table
        Map<String, String> masks = SnmpManager.getInstance().walk(device, Mib2.ipAdEntNetMaskOid);
        Map<String, String> highSpeeds = SnmpManager.getInstance().walk(device, Mib2.ifHighSpeedOid);
        List<TrunkPorts> trunkPorts = getTrunkPorts();
        Set<ISnmpInterface> snmpInterfaces = new HashSet<ISnmpInterface>();
        try {
            while (ifProperties != null && ifProperties.hasNext()) {
                for (ISnmpRow ifRow : ifProperties.next().getSnmpRows()) {//parse all If for the current device.
                    // skip interfaces whose oper status is 6 (notPresent)
                    if (((Integer) ifRow.get(6).getValue()).intValue() == 6) {
                        DiscoveryLog.log.warn("Invalid if oper status '" + 6 + "': skipped if index "
                                              + ifRow.get(0).getValueAsString());
                        continue;
                    }

                    try
                    {
                        String mac = ifRow.get(4).getValueAsString();
                        
                        // Rows without a valid colon-separated MAC, or with the all-zero MAC, are
                        // skipped.
                        if(!MACUtil.isValidMacAddress(mac, ":")||"00:00:00:00:00:00".equals(mac)){
                            continue;
                        }
                                        
                        // Rows whose column 3 text equals "1" or "161" are left out of the result.
                        if("1".equals(ifRow.get(2).toString())){
                            continue;
                        }
                        
                        if("161".equals(ifRow.get(2).toString())){
                            continue;
                        }
                    
                    }
                    catch (Exception e) {
                        // Any exception while checking a row, such as a missing value, drops only
                        // that row and the scan goes on.
                        continue;
                    }
                    // High speed is looked up by the row's first column text, the same key the
                    // walk map uses.
                    NetworkInterface networkIf = new NetworkInterface(device, ifRow, highSpeeds.get(ifRow.get(
                            0).toString()), addresses, masks, trunkPorts);//run discover of this if. will create a if with port type and ip address set!!
                    snmpInterfaces.add(networkIf.getSnmpInterface());
                }
            }
            // update the port type for galretra devices
            if (device.getSysoid().startsWith(".1.3.6.1.4.1.259")) {
                updatedGalreTraPortType(snmpInterfaces);
            }

            return snmpInterfaces;
        } catch (SnmpTimedoutException e) {
            DiscoveryLog.log.error("Timeout while retrieving interfaces in " + device.getIpaddress());
        } catch (SnmpException e) {
            DiscoveryLog.log.error("Failed to retrieve next page of interfaces from " + device.getIpaddress(), e);
            ifProperties = null;
        }
        return null;
    }

    /**
     * Returns null when the DDE request fails, returns no result or throws; NetworkInterface
     * receives that null as is.
     */
    private List<TrunkPorts> getTrunkPorts() {
        List<TrunkPorts> trunkPortsList = null;
        // create a trunk ports action
        try {
            Action action = new Action("trunkPortsAction", "get");
            ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), action);
            boolean successful = SnmpManager.getInstance().sendDDERequest(request);
            if (!successful) {
                return null;
            } else {
                TrunkPorts trunkPorts = (TrunkPorts) request.getResult();
                trunkPortsList = trunkPorts == null ? null : trunkPorts.getInstances();
            }
        } catch (Exception e) {
            DiscoveryLog.log.error("Could not retrieve the trunk ports!", e);
            trunkPortsList = null;
        }
        return trunkPortsList;
    }

    /**
     * if detected Device is galretra, get the privateporttype
     */
    private void updatedGalreTraPortType(Set<ISnmpInterface> iffSet) {
        Map<Integer, Integer> privatePortTypes = getPrivatePortTypes();
        for (ISnmpInterface iff : iffSet) {
            if (privatePortTypes.get(iff.getIndex()) != null) {
                Integer privatePortType = privatePortTypes.get(iff.getIndex());
                if ((privatePortType != 0) && (privatePortType != 2) && (privatePortType != 6)
                        && (privatePortType != 15)) {//combo port.
                    iff.setType(111);
                }
            }
        }
    }

    private Map<Integer, Integer> getPrivatePortTypes() {
        // Initial capacity follows the stored interface count, before run replaces that
        // collection.
        Map<Integer, Integer> portTypes = new HashMap<Integer, Integer>(device.getSnmpInterfaces().size());
        try {
            // create a port mgmt action
            Action action = new Action("portMgmtAction", "get");
            ExecuteActionEvent request = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), action);
            boolean success = SnmpManager.getInstance().sendDDERequest(request);
            if (success) {
                PortInfo portInfo = (PortInfo) request.getResult();
                if (portInfo != null) {
                    // Instance and port type texts are parsed as integers; a parse failure jumps
                    // to the catch and keeps the entries already added.
                    for (PortInfo info : portInfo.getInstances())
                        portTypes.put(Integer.parseInt(info.getInstance()), Integer.parseInt(info.getPortType()));
                }
            }
        } catch (Exception e) {
            // can not get the port types
        }
        return portTypes;
    }

}
