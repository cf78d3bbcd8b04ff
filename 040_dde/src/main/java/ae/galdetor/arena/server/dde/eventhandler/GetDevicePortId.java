/*
 * Turns a port name into the device's numeric port index. It walks a table of index-to-name
 * entries, matches names case-insensitively, and sets the last OID component of the matching key
 * as the integer result. The sysObjId comes from the event or, when missing, from the device
 * itself. Two specific sysObjIds use their own tables and stop there; every other device uses the
 * generic interface table. When nothing matches no result is set, and all failures are stored on
 * the event instead of thrown.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetDevicePortIdEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Event handler class for getting the device port id.
 */
public class GetDevicePortId implements ArenaEventHandler {
    
    private static final Log log = DDELog.LOG;

    @Override
    public String getId() {
        return GetDevicePortId.class.getName();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleEvent(ArenaEvent event) {
        GetDevicePortIdEvent devicePortIdEvent = (GetDevicePortIdEvent) (Object) event;
        String portName = devicePortIdEvent.getPort();
        // The assertion runs only when assertions are enabled; otherwise a null name fails later,
        // at the first comparison.
        assert portName != null;
        String tempPort = null;
        String tempPortRep = null;
        Map<String, String> portRepresentation = null;
        try {
            ISnmpHelper snmp = SnmpHelper.createHelper(devicePortIdEvent.getIpAddress());
            String sysoid = devicePortIdEvent.getSysObjId();
            if(sysoid ==null) {
                // A missing sysObjId costs an extra SNMP read, and a device that reports none ends
                // the handler with a no-sysObjId ArenaException.
                sysoid= SnmpHelper.getSysObjId(snmp, devicePortIdEvent.getIpAddress());
                if(sysoid == null)
                    throw new ArenaException(Messages.NoSysOidException_ErrorMessage,
                            Messages.NoSysOidException_ErrorCode);
            }
            // Stays true only for devices outside the two special ids, so those two never fall
            // back to the generic walk, even when they find no match.
            boolean isSwitch = true;
            if (sysoid.equals(".1.3.6.1.4.1.11.2.14.11.6.4.1.2")) {
                // these devices are not looked up in the generic interface table
                isSwitch = false;
                portRepresentation = SnmpHelper.walk(snmp, new SnmpOid(
                        ".1.3.6.1.4.1.11.2.14.11.6.4.1.2.3.1.2.1.1.2.1"), null);
                if (portRepresentation != null) {
                    Set<Map.Entry<String, String>> entries = portRepresentation.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        tempPort = entry.getValue().toString();
                        if (portName.equalsIgnoreCase(tempPort)) {
                            tempPortRep = entry.getKey().toString();
                            // Example: a key ending in ".2.1.12" with value "A1", when "a1" is
                            // requested, gives result 12; the first match returns at once.
                            portName = tempPortRep.substring(tempPortRep.lastIndexOf('.') + 1);
                            devicePortIdEvent.setResult(Integer.parseInt(portName));
                             return;
                        }
                    }
                }
            } else if (sysoid.equals(".1.3.6.1.4.1.11.2.14.11.6.4.1.1")) {
                isSwitch = false;
                portRepresentation = SnmpHelper.walk(snmp, new SnmpOid(
                        ".1.3.6.1.4.1.11.2.14.11.6.4.1.1.9.2.1.2"), null);
                if (portRepresentation != null) {
                    Set<Map.Entry<String, String>> entries = portRepresentation.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        tempPort = entry.getValue().toString();
                        if (portName.equalsIgnoreCase(tempPort)) {
                            tempPortRep = entry.getKey().toString();
                            portName = tempPortRep.substring(tempPortRep.lastIndexOf('.') + 1);
                            devicePortIdEvent.setResult(Integer.parseInt(portName));
                             return;
                        }
                    }
                }
            }
            if (isSwitch) {
                portRepresentation = SnmpHelper.walk(snmp, new SnmpOid(
                        ".1.3.6.1.2.1.2.2.1.2"), null);

                // If the walk returns null, the resulting NullPointerException is caught below and
                // stored wrapped in an ArenaException.
                for (Iterator<String> it = portRepresentation.keySet().iterator(); it.hasNext();) {
                    tempPort = it.next().toString();
                    tempPortRep = portRepresentation.get(tempPort).toString();
                    if (portName.equalsIgnoreCase(tempPortRep)) {
                        portName = tempPort.substring(tempPort.lastIndexOf('.') + 1);
                        devicePortIdEvent.setResult(Integer.parseInt(portName));
                        // The first match in the map's iteration order wins.
                        break;
                    }
                }
            }

            // This is logged whether or not a match was found.
            if (log.isInfoEnabled()) {
                log.info("GetDevicePortIdEvent executed successfully");
            }
        } catch (ArenaException e) {
            event.setException(e);
        } catch (SnmpTimedoutException e) {
           String errorMsg = e.getMessage();
           log.error(errorMsg);
           event.setException(e);
        } catch (Exception e) {
        	log.error("GetDevicePortId", e);
            event.setException(new ArenaException(e));
        }
    }
    /**
     * Returns the port name used for SNMP lookups for the given vendor.
     *
     * @param port the port
     * @param vendorId the vendor id
     * @return the string
     */
    String extractPortName(String port, int vendorId) {
        // Every vendor id falls to the default, so the port is returned unchanged.
        switch(vendorId) {
            default:
                return port;
        }
    }
}
