/*
 * Fills in the Ac-specific parts of the SNMP walk run by ProcessDataThread: an ordered list of 19
 * OIDs and the Ac tables in MonitorUtil. The base loop reads queued Ac responses through
 * getResponse, checks each against the Ac send table and stores parsed values in the Ac result
 * table. When the list runs out or a request fails, it calls addToFinishList, which packs the
 * gathered results into a server event.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessAcDataThread extends ProcessDataThread {
    
    private List<String> statusOids =new ArrayList<String>(Arrays.asList(".1.34.1.12.6", ".1.34.1.12.9",".1.34.1.12.10", ".1.34.1.12.11", ".1.34.1.12.14", ".1.34.1.12.16"));
    private List<String> apResourceOids = new ArrayList<String>(Arrays.asList(".1.34.6.3.1.2", ".1.34.6.3.1.4",".1.34.6.3.1.6", ".1.34.6.3.1.9",".1.34.6.1.1.36", ".1.34.6.1.1.37"));
    private List<String> apRadioOids = new ArrayList<String>(Arrays.asList(".1.34.6.4.1.2",".1.34.6.4.1.3", ".1.34.6.4.1.5", ".1.34.6.4.1.6",".1.34.6.4.1.20", ".1.34.6.5.1.23", ".1.34.6.5.1.24"));
    
    public ProcessAcDataThread(String name) {
        super(name);
        // The three groups are joined in this order, so a device is walked through the status OIDs
        // first, then the resource OIDs and then the radio OIDs. getNextOid follows this order.
        oidList = new ArrayList<String>();
        oidList.addAll(statusOids);
        oidList.addAll(apResourceOids);
        oidList.addAll(apRadioOids);
        
        // MonitorUtil is given the full list only after all three groups have been added.
        MonitorUtil.getInstance().setAcOIDSet(oidList);
    }
    
    @Override
    protected List<SnmpResponse> getResponse() {
        return MonitorUtil.getInstance().getAcAsyncResponse();
    }

    @Override
    protected void clearTable(String ipAddress) {
        MonitorUtil.getInstance().clearAcTable(ipAddress);
    }

    @Override
    protected Boolean checkResponseValid(String ipAddress) {
        return MonitorUtil.getInstance().checkRecordInAcSendTable(ipAddress);
    }

    @Override
    protected void addToResultTable(String ipAddress, SnmpResult result) {
        MonitorUtil.getInstance().addToAcResultTable(ipAddress,result);
    }

    @Override
    protected void updateSendTable(String ipAddress, String oid) {
        MonitorUtil.getInstance().putRecordToAcSendTable(ipAddress, oid);
        
    }

    @Override
    protected void addToFinishList(String ipAddress, Boolean exception) {
        SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(ipAddress, "ac");
        // A failed device still gets an event tagged "ac", but with no results set.
        if (!exception) {
          List<SnmpResult> results = MonitorUtil.getInstance().getAcResult(ipAddress);
          event.setResults(results);
        }
      try {
        EventManager.getInstance().sendServerEvent(event);
      } catch (Exception e) {
        log.error("cannot send ac monitor device: " + ipAddress + "result");
      }
    }
    
}
