/*
 * Walks an OID subtree on the device named in the event and returns the instance suffixes of the
 * keys found, not the values. A missing address or any failure is stored on the event as an
 * exception.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetSNMPObjectInstancesEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public class ActiveMonitorGetSNMPObjectInstances implements ArenaEventHandler {

    private static final Log log = DDELog.LOG;

    public String getId() {
        return ActiveMonitorGetSNMPObjectInstances.class.getName();
    }

    public void handleEvent(ArenaEvent event) {
        GetSNMPObjectInstancesEvent getRequest = (GetSNMPObjectInstancesEvent) event;
        String ipAddress = getRequest.getIpAddress();
        // Returns here, so the try block never runs with a null address.
        if (ipAddress == null) {
            event.setException(new ArenaException(Messages.UnreachableDeviceException_ErrorMessage, Messages.UnreachableDeviceException_ErrorCode));
            return;
        }
        try {
            //get all instances of a given oid
            ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
            // The walk's keys are copied into a new list, so the list itself is never null here; a
            // null walk result throws, and the generic catch handles it.
            List<String> instances = new ArrayList<String>((SnmpHelper.walk(snmp, new SnmpOid(getRequest.getOid()), null).keySet()));
            if (instances == null || instances.size() == 0) {
                getRequest.setInstances(instances);
            } else {
                List<String> result = new ArrayList<String>();
                for (String oidWithInstance : instances) {
                    // Drops the requested OID and the following dot; e.g. requesting
                    // .1.3.6.1.2.1.2.2.1.2 with key .1.3.6.1.2.1.2.2.1.2.5 gives "5". Each key
                    // must begin with the OID exactly as written.
                    result.add(oidWithInstance.substring(getRequest.getOid().length() + 1, oidWithInstance.length()));
                }
                getRequest.setInstances(result);
            }
            if(log.isInfoEnabled())
                log.info("SNMPObjectInstancesEvent executed successfully");
        } catch (ArenaException e) {
            event.setException(e);
        } catch (Exception e) {
            log.error("Active Monitor GetSNMPObjectInstances Event", e);
            event.setException(new ArenaException(e));
        }
    }
}
