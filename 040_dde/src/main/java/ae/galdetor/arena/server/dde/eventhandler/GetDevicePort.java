/*
 * Builds, for every device pair in the event, a map from the device IP to a map of port index to
 * port name. It tries the device driver engine's device-port action first. When that returns null,
 * it walks two SNMP tables directly and keeps only ports flagged as connected. The map is set on
 * the event even when some devices failed, and one device's failure does not stop the loop.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetDevicePortEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Event handler class for getting the device port details.
 */
public class GetDevicePort implements ArenaEventHandler {
    
    private static final Log log = DDELog.LOG;
    
    @Override
    public String getId() {
    
        return GetDevicePort.class.getName();
    }

    @Override
    public void handleEvent(ArenaEvent event) {
        GetDevicePortEvent devicePortEvent = (GetDevicePortEvent) (Object) event;
        Action action = new Action();
        action.setName(DDEConstants.ACTION_DEVICE_PORT);
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        Map ifDesc = null;
        Map ifConnect = null;
        Map<String, Map<Integer, String>> portInfo = new HashMap<String, Map<Integer, String>>();
        
        // first is the IP address and second is the sysObjId passed to the engine.
        for (SPair<String, String> device : devicePortEvent.getDevices()) {
            try {
                Map<Integer, String> devicePortInfo = (Map<Integer, String>)DeviceDriverEngine.getInstance().executeAction(
                        device.first, device.second, actions);
                if(devicePortInfo != null) {
                    portInfo.put(device.first, devicePortInfo);
                } else {
                    ISnmpHelper snmp =SnmpHelper.createHelper(device.first);
                    // The prefix ends in a dot so that appending an index string forms a
                    // description key, as looked up below.
                    String ifDescOid = ".1.3.6.1.2.1.2.2.1.2.";
                    ifDesc = SnmpHelper.walk(snmp, new SnmpOid(".1.3.6.1.2.1.2.2.1.2"), null);
                    ifConnect = SnmpHelper.walk(snmp, new SnmpOid(".1.3.6.1.2.1.31.1.1.1.17"), null);
                    String portInstance = null;
                    String ifConnectKey = null;
                    Map<Integer, String> ports = null;
                    // If either walk returns null, the device gets no entry at all.
                    if(ifConnect != null && ifDesc != null) {
                        ports = new HashMap<Integer, String>();
                        Set<Map.Entry<Object, Object>> entries = ifConnect.entrySet();
                        for (Map.Entry<Object, Object> entry : entries) {
                            ifConnectKey = entry.getKey().toString();
                            Object ifConnectValue = entry.getValue();
                            // Only "true" or "1" count as connected. Example: key
                            // ".1.3.6.1.2.1.31.1.1.1.17.5" with value "1" gives instance "5", and
                            // port 5 is stored with the value found at ".1.3.6.1.2.1.2.2.1.2.5",
                            // if that key exists.
                            if("true".equals(ifConnectValue) ||"1".equals(ifConnectValue)) {
                                portInstance = ifConnectKey ;
                                portInstance = portInstance.substring(portInstance.lastIndexOf('.')+1);
                                if(ifDesc.get(ifDescOid + portInstance) == null)
                                    continue;
                                ports.put(Integer.parseInt(portInstance), ifDesc.get(ifDescOid + portInstance).toString());
                            }
                        }
                        portInfo.put(device.first, ports);
                        if(log.isInfoEnabled()) {
                            log.info("ports" + portInfo.keySet());
                        }
                    }
                }
            } catch (ArenaException e) {
                // Each device's failure overwrites the event's exception, so only the last one
                // remains; exceptions of other types are logged and wrapped.
                event.setException(e);
            } catch (Exception e) {
                log.error("GetDevicePort Error:", e);
                event.setException(new ArenaException(e));
            }
        }
        // Devices that failed, or had no walk data, are absent from this map.
        devicePortEvent.setDevicePortMap(portInfo);
        if(log.isInfoEnabled()) {
            log.info("GetDevicePortEvent executed successfully");
        }
    }
}
