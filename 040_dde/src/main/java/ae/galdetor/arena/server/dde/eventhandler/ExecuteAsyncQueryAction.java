/*
 * Queues the starting SNMP query for a device on the monitor utility's event queue, at most once
 * per device and table. When the event asks to ignore RF, up to three queries are queued, one each
 * for the AC, AP and client tables; otherwise only the RF query is queued. Each send table records
 * which IPs already have a query, so a repeated event for the same IP queues nothing new.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SNMPAsyncQueryEvent;
import ae.galdetor.arena.server.dde.monitor.MonitorUtil;

/**
 * SNMP QueryAction implementation.This class is reponsible to handle all of the SNMP queries
 * in asynchronized mode.
 */
public class ExecuteAsyncQueryAction implements ArenaEventHandler {
    /**
     * These are the first OIDs of each query family; each is passed to the queue and recorded in
     * the matching send table.
     */
    private String acFirstOid = ".1.34.1.12.6";
    private String apFirstOid = ".1.34.6.1.1.2";
    private String clientFirstOid = ".1.34.7.1.1.3";
    private String rfFirstOid = ".1.34.9.1.1.4";


    @Override
    public String getId() {
        // The handler is registered under the event class name, not under its own class name.
        return SNMPAsyncQueryEvent.class.getName();
    }

    @Override
    public void handleEvent(ArenaEvent event) {
        
        SNMPAsyncQueryEvent asyncEvent = (SNMPAsyncQueryEvent)(Object)event;
        // queue the AC, AP and client queries when RF is ignored, otherwise only the RF query
        if(asyncEvent.getIgnoreRf()){
            // The steps run as check, then queue, then record; the record made after queuing is
            // what makes the next event for this IP skip the table.
            if(!MonitorUtil.getInstance().checkRecordInAcSendTable(asyncEvent.getIpAddress())){
                MonitorUtil.getInstance().putToEventQueue(asyncEvent.getIpAddress(), asyncEvent.getSysObjId(), acFirstOid);
                MonitorUtil.getInstance().putRecordToAcSendTable(asyncEvent.getIpAddress(), acFirstOid);
            }
            if(!MonitorUtil.getInstance().checkRecordInApSendTable(asyncEvent.getIpAddress())){
                MonitorUtil.getInstance().putToEventQueue(asyncEvent.getIpAddress(), asyncEvent.getSysObjId(), apFirstOid);
                MonitorUtil.getInstance().putRecordToApSendTable(asyncEvent.getIpAddress(), apFirstOid);
            }
            if(!MonitorUtil.getInstance().checkRecordInClientSendTable(asyncEvent.getIpAddress())){
                MonitorUtil.getInstance().putToEventQueue(asyncEvent.getIpAddress(), asyncEvent.getSysObjId(), clientFirstOid);
                MonitorUtil.getInstance().putRecordToClientSendTable(asyncEvent.getIpAddress(), clientFirstOid);
            }
        }else{
            if(!MonitorUtil.getInstance().checkRecordInRfSendTable(asyncEvent.getIpAddress())){
                MonitorUtil.getInstance().putToEventQueue(asyncEvent.getIpAddress(), asyncEvent.getSysObjId(), rfFirstOid);
                MonitorUtil.getInstance().putRecordToRfSendTable(asyncEvent.getIpAddress(), rfFirstOid);
            }
        }
    }
}
