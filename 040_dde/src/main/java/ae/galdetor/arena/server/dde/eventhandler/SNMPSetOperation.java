/*
 * Performs one SNMP SET of several variables on a device, taking parallel lists of OIDs, type
 * codes and values from the event and reporting the outcome on that same event. Success sets the
 * status flag to true. A timeout, an SNMP error or an ArenaException sets it to false and attaches
 * an ArenaException that names the reason and wraps the cause.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SNMPSetOperationEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.SnmpHandler;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.List;

public class SNMPSetOperation implements ArenaEventHandler {

    /**
     * getID
     */
    public String getId() {
        return SNMPSetOperation.class.getName();
    }
  
    /**
     * handle the snmp set operation OPTION
     */
    public void handleEvent(ArenaEvent event) {
        SNMPSetOperationEvent setOperation = (SNMPSetOperationEvent) event;
        List<String> oids = setOperation.getOids();
        List<Byte> types = setOperation.getTypes();
        List<String> values = setOperation.getValues();
        String ipAddress = setOperation.getIpAddress();

        ISnmpCredential profile = setOperation.getProfile();

        Assert.isNotNull(oids, "oids can not be null");
        Assert.isNotNull(types, "types can not be null");
        Assert.isNotNull(values, "values can not be null");
        Assert.isNotNull(ipAddress, "ip address can not be null");


        // The helper is created outside the try, so any exception thrown while creating it leaves
        // handleEvent without a status being set.
        ISnmpHelper snmpHelper = SnmpHelper.createHelper(ipAddress, profile);
        Exception exception = null;
        String errorMsg = null;
        try {
            // The Byte list is unboxed into the primitive array buildValues takes; the three lists
            // are matched by position, so element i of each describes one variable.
            byte[] byteTypes = new byte[types.size()];
            int index = 0;
            for(byte t : types){
                byteTypes[index++] = t;
            }
            snmpHelper.set(SnmpHandler.buildValues(oids.toArray(new String[0]), 
                    byteTypes, 
                    values.toArray(new String[0])));
          
            // Reached only when set returned without throwing.
            setOperation.setStatus(true);
            
        } catch (SnmpTimedoutException e) {
            exception = e;
            errorMsg = "timeout";
        } catch (SnmpException e) {
            exception = e;
            errorMsg = "snmp operation failed";
        } catch (ArenaException e) {
            exception = e;
            errorMsg = "process error occurred";
        }
        // Exceptions of types other than the three caught above propagate out of handleEvent
        // without setting the status.
        if(exception != null){
            setOperation.setStatus(false);
            DDELog.LOG.error("Set operation failed: ", exception);
            event.setException(new ArenaException("Set operation failed: " + errorMsg, exception));
        }
        
    }
   
}
