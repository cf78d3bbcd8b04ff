/*
 * Reads a single SNMP object from the device named in the event and stores its value on the event
 * as a string. The event's own SNMP settings are used when present, otherwise the default ones. A
 * missing address or any failure is stored on the event instead of being thrown.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SNMPGetOperationEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import org.apache.commons.logging.Log;

public class ActiveMonitorSNMPGetOperation implements ArenaEventHandler {

    private static final Log log = DDELog.LOG;

    public String getId() {
        return ActiveMonitorSNMPGetOperation.class.getName();
    }

    public void handleEvent(ArenaEvent event) {

        SNMPGetOperationEvent snmpGetEvent = (SNMPGetOperationEvent) event;
        String ipAddress = snmpGetEvent.getIpAddress();
        // Without an address the device is unreachable, so the get is not attempted.
        if (ipAddress == null) {
            event.setException(new ArenaException(Messages.UnreachableDeviceException_ErrorMessage, Messages.UnreachableDeviceException_ErrorCode));
            return;
        }
        try {
            // Null settings mean the helper is built from the address alone.
            ISnmpHelper snmp = snmpGetEvent.getSnmpSettings() == null ? SnmpHelper.createHelper(ipAddress) : SnmpHelper.createHelper(ipAddress, snmpGetEvent.getSnmpSettings());
            ISnmpValue value = snmp.get(new SnmpOid(snmpGetEvent.getOid()));
            // If the device returns no value, the event's value is set to null rather than left as
            // it was.
            snmpGetEvent.setValue(value == null ? null : value.getValueAsString());
            if (log.isInfoEnabled())
                log.info("SNMPGetOperationEvent executed successfully");
        } catch (ArenaException e) {
            event.setException(e);
        } catch (Exception e) {
            log.error("Failed to retrieve value: " + e.getMessage());
            event.setException(new ArenaException(e));
        }
    }
}
