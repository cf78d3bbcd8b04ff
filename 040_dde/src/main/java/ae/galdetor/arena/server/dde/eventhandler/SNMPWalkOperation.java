/*
 * Performs an SNMP walk from the event's OID on the event's device and stores the walked values on
 * the event, recording any failure as the event's exception instead of throwing.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SNMPWalkOperationEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import org.apache.commons.logging.Log;

public class SNMPWalkOperation implements ArenaEventHandler {

    private static final Log log = DDELog.LOG;
    /**
     * getID
     */
    public String getId() {
        return SNMPWalkOperation.class.getName();
    }
  
    /**
     * handle the snmp walk operation OPTION
     */
    public void handleEvent(ArenaEvent event) {
        SNMPWalkOperationEvent snmpWalkEvent = (SNMPWalkOperationEvent) event;
        String ipAddress = snmpWalkEvent.getIpAddress();
        // A missing address is reported as an unreachable device error, and no SNMP request is
        // made.
        if(ipAddress == null){
            snmpWalkEvent.setException(new ArenaException( Messages.UnreachableDeviceException_ErrorMessage, Messages.UnreachableDeviceException_ErrorCode));
            return;
        }
        try {
            // Without a profile on the event, the device's stored credentials are used.
            ISnmpHelper helper = snmpWalkEvent.getSnmpProfile() == null ? SnmpHelper.createHelper(ipAddress) : SnmpHelper.createHelper(ipAddress, snmpWalkEvent.getSnmpProfile());
            // The event's instances and maximum iteration count are handed to SnmpHelper.walk
            // unchanged.
            snmpWalkEvent.setValues(SnmpHelper.walk(helper, 
                                                   new SnmpOid(snmpWalkEvent.getOid()), 
                                                   snmpWalkEvent.getInstances(), snmpWalkEvent.getMaxIteration()));
            if(log.isInfoEnabled()){
                log.info("SNMPWalkOperationEvent executed successfully");
            }
        } catch (Exception e) {
            // Only the message is logged, without the stack trace; the exception itself goes on
            // the event for the caller.
            log.error("SNMP Walk Operation failed: " + e.getMessage());
            event.setException(e); 
        } 
    }
   
}
