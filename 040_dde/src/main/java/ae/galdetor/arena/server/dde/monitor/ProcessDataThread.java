/*
 * Steps each device through the fixed OID list of a subclass, one request per response. run takes
 * the queued responses, drops stale ones and records the parsed values. It then either queues a
 * request for the next OID or, at the end of the list or on an error, hands the device to
 * addToFinishList and clears its tables. Subclasses supply the list and the per-kind MonitorUtil
 * tables.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;

import java.util.List;

import org.apache.commons.logging.Log;

public abstract class ProcessDataThread implements Runnable {
  
  /**
   * The ordered OID list that a subclass sets in its constructor; getNextOid and parseRawOid read
   * it.
   */
  protected List<String> oidList;
  protected static Log log = DDELog.LOG;
  
  private String taskName;
  
  public ProcessDataThread(String name) {
    taskName = name;
  }
  
  @Override
  public void run() {
    List<SnmpResponse> list = getResponse();
    // The timeout key is built as ip + ":" + sysoid + requestOid, the same form that
    // TimeoutCheckThread splits on ":".
    for (SnmpResponse response : list) {
      // first clear timeout
      MonitorUtil.getInstance().clearTimeout(
          response.getIpAddress() + ":" + response.getSysoid()
              + response.getRequestOid());
      // then check valid record
      if (!checkResponseValid(response.getIpAddress())) {
        // A device with no send-table record has already finished or been cleared, so its late
        // reply is skipped.
        log.warn(taskName + " ignore timeout data from device: "
            + response.getIpAddress());
        continue;
      }
      try {
        // finally process
        if (response.getException() != null) {
          log.warn(taskName + " send device: " + response.getIpAddress()
              + " exception");
          // addToFinishList reads the device's results, so it is called before clearTable.
          addToFinishList(response.getIpAddress(), true);
          clearTable(response.getIpAddress());
          continue;
        }
        // This is "" when the request OID matches no list entry. getNextOid then starts again at
        // the first OID.
        String requestRawOid = parseRawOid(response.getRequestOid());
        if (response.getResult() != null) {
          for (SPair<String, String> value : response.getResult()) {
            // Each returned name is cut to the part after the device prefix before it is matched
            // against the requested OID.
            value.first = removeSysOid(value.first);
            SnmpResult result = parseResponse(requestRawOid, value);
            addToResultTable(response.getIpAddress(), result);
          }
        }
        String nextOid = getNextOid(requestRawOid);
        if (StringUtil.isEmpty(nextOid)) {
          log.info(taskName + " send device: " + response.getIpAddress()
              + " finish query");
          addToFinishList(response.getIpAddress(), false);
          clearTable(response.getIpAddress());
        }
        else {
          MonitorUtil.getInstance().putToEventQueue(response.getIpAddress(),
              response.getSysoid(), nextOid);
          updateSendTable(response.getIpAddress(), nextOid);
        }
      }
      catch (Exception e) {
        // Any runtime error, including a failed substring in parseResponse, ends that device's
        // query as failed.
        log.error(taskName + " process fail", e);
        addToFinishList(response.getIpAddress(), true);
        clearTable(response.getIpAddress());
      }
    }
  }
  
  /**
   * Example: with rawOid ".1.34.1.12.6", the name ".1.34.1.12.6.0" gives instance "", and
   * ".1.34.6.4.1.2.5.1" gives "5.1". A name that does not start with rawOid returns null, which is
   * passed on unchanged.
   */
  protected SnmpResult parseResponse(String rawOid, SPair<String, String> response) {
    SnmpResult result = null;
    if (response.first.startsWith(rawOid)) {
      result = new SnmpResult();
      result.setOid(rawOid);
      result.setValue(response.second);
      String instance = response.first.substring(rawOid.length() + 1);
      if ("0".equals(instance)) {
        instance = "";
      }
      result.setInstance(instance);
      return result;
    }
    return result;
  }
  
  protected abstract List<SnmpResponse> getResponse();
  
  protected abstract void clearTable(String ipAddress);
  
  protected abstract Boolean checkResponseValid(String ipAddress);
  
  protected abstract void addToResultTable(String ipAddress, SnmpResult result);
  
  protected abstract void addToFinishList(String ipAddress, Boolean exception);
  
  protected String getNextOid(String rawoid) {
    // For the last entry, get(size) throws and the empty default ends the walk. A missing OID
    // gives index -1, so index 0 is returned.
    int nextIdx = oidList.indexOf(rawoid);
    String nextOid = "";
    try {
      nextOid = oidList.get(nextIdx + 1);
    }
    catch (Exception e) {
    }
    return nextOid;
  }
  
  protected String parseRawOid(String oid) {
    String result = "";
    for (String rawOid : oidList) {
      // An exact match is accepted, and so is a match followed by "."; a bare prefix such as
      // ".1.34.7.1.1.1" for ".1.34.7.1.1.13" is not.
      if (oid.startsWith(rawOid) && oid.length() == rawOid.length()) {
        result = rawOid;
        break;
      }
      if (oid.startsWith(rawOid + ".")) {
        result = rawOid;
        break;
      }
    }
    return result;
  }
  
  protected abstract void updateSendTable(String ipAddress, String oid);

  private String removeSysOid(String rawOid){
        String oid = "";
        if(StringUtil.isEmpty(rawOid))
            return oid;
        // Both prefixes are 23 characters long. A name under neither prefix becomes "".
        if(rawOid.startsWith(".1.3.6.1.4.1.259.10.6.1") ||
                rawOid.startsWith(".1.3.6.1.4.1.259.10.6.2")){
            oid = rawOid.substring(23);
        }
        return oid;
    }

}
