/*
 * Fills in the rf-specific parts of the SNMP walk run by ProcessDataThread: an ordered list of 12
 * OIDs and the rf tables in MonitorUtil. Each response moves the device one OID further along the
 * list, and addToFinishList publishes an "rf" event at the end.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessRfDataThread extends ProcessDataThread {
  
  public ProcessRfDataThread(String name) {
    super(name);
    // The walk follows this order, and the device finishes after .1.34.9.1.1.23.
    oidList =
        new ArrayList<String>(Arrays.asList(".1.34.9.1.1.4", ".1.34.9.1.1.5",
            ".1.34.9.1.1.6", ".1.34.9.1.1.9", ".1.34.9.1.1.10",
            ".1.34.9.1.1.13", ".1.34.9.1.1.14", ".1.34.9.1.1.15",
            ".1.34.9.1.1.16", ".1.34.9.1.1.19", ".1.34.9.1.1.20",
            ".1.34.9.1.1.23"));
    MonitorUtil.getInstance().setRfOIDSet(oidList);
  }
  
  @Override
  protected List<SnmpResponse> getResponse() {
    return MonitorUtil.getInstance().getRfAsyncResponse();
  }
  
  @Override
  protected void clearTable(String ipAddress) {
    MonitorUtil.getInstance().clearRfTable(ipAddress);
    
  }
  
  @Override
  protected Boolean checkResponseValid(String ipAddress) {
    return MonitorUtil.getInstance().checkRecordInRfSendTable(ipAddress);
  }
  
  @Override
  protected void addToResultTable(String ipAddress, SnmpResult result) {
    MonitorUtil.getInstance().addToRfResultTable(ipAddress, result);
  }
  
  @Override
  protected void updateSendTable(String ipAddress, String oid) {
    MonitorUtil.getInstance().putRecordToRfSendTable(ipAddress, oid);
  }
  
  @Override
  protected void addToFinishList(String ipAddress, Boolean exception) {
    SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(ipAddress, "rf");
    // Results are left out when the query failed.
    if (!exception) {
      List<SnmpResult> results =
          MonitorUtil.getInstance().getRfResult(ipAddress);
      event.setResults(results);
    }
    try {
      EventManager.getInstance().sendServerEvent(event);
    }
    catch (Exception e) {
      log.error("cannot send rf monitor device: " + ipAddress + "result");
    }
  }
  
}
