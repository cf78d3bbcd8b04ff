/*
 * Fills in the client-specific parts of the SNMP walk run by ProcessDataThread: an ordered list of
 * 24 OIDs and the client tables in MonitorUtil. The base loop asks for these OIDs one at a time,
 * stores each answer through addToResultTable and, at the end or on failure, calls addToFinishList
 * to publish a "client" event.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessClientDataThread extends ProcessDataThread {
  
  public ProcessClientDataThread(String name) {
    super(name);
    // The walk follows list order, not numeric order, so entries under .1.34.7.2 such as .16 and
    // .17 are asked for between .1.34.7.1 entries.
    oidList =
        new ArrayList<String>(Arrays.asList(".1.34.7.1.1.3", ".1.34.7.1.1.4",
            ".1.34.7.1.1.5", ".1.34.7.1.1.6", ".1.34.7.1.1.7",
            ".1.34.7.1.1.11", ".1.34.7.1.1.12", ".1.34.7.1.1.13",
            ".1.34.7.1.1.14", ".1.34.7.1.1.15", ".1.34.7.2.1.16",
            ".1.34.7.2.1.17", ".1.34.7.1.1.20", ".1.34.7.1.1.21",
            ".1.34.7.1.1.22", ".1.34.7.1.1.23", ".1.34.7.1.1.24",
            ".1.34.7.1.1.25", ".1.34.7.1.1.26", ".1.34.7.1.1.33",
            ".1.34.7.1.1.34", ".1.34.7.1.1.35", ".1.34.7.2.1.2",
            ".1.34.7.2.1.4"));
    MonitorUtil.getInstance().setClientOIDSet(oidList);
  }
  
  @Override
  protected List<SnmpResponse> getResponse() {
    return MonitorUtil.getInstance().getClientAsyncResponse();
  }
  
  @Override
  protected void clearTable(String ipAddress) {
    MonitorUtil.getInstance().clearClientTable(ipAddress);
  }
  
  @Override
  protected Boolean checkResponseValid(String ipAddress) {
    return MonitorUtil.getInstance().checkRecordInClientSendTable(ipAddress);
  }
  
  @Override
  protected void addToResultTable(String ipAddress, SnmpResult result) {
    MonitorUtil.getInstance().addToClientResultTable(ipAddress, result);
  }
  
  @Override
  protected void updateSendTable(String ipAddress, String oid) {
    MonitorUtil.getInstance().putRecordToClientSendTable(ipAddress, oid);
  }
  
  @Override
  protected void addToFinishList(String ipAddress, Boolean exception) {
    SNMPAsyncResponseEvent event =
        new SNMPAsyncResponseEvent(ipAddress, "client");
    // Results are attached only on success, and they are read before the base loop calls
    // clearTable.
    if (!exception) {
      List<SnmpResult> results =
          MonitorUtil.getInstance().getClientResult(ipAddress);
      event.setResults(results);
    }
    try {
      EventManager.getInstance().sendServerEvent(event);
    }
    catch (Exception e) {
      log.error("cannot send client monitor device: " + ipAddress + "result");
    }
  }
  
}
