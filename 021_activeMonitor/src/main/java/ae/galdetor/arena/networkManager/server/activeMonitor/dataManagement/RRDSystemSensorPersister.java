/*
 * Maps a system-monitor sensor and host IP to an RRD file path. Storage, creation, metadata and
 * value reads go through the persistence manager obtained from ActiveMonitorManager. Per-host
 * files live under "System Monitors/<sensorId>/<ip>.rrd", and a null IP names the sensor's folder
 * itself. Reads use a window ending now that reaches back a number of hours, or for a negative
 * interval a few minutes for the latest values. The top-X query scans the sensor folder, turns
 * each valid file name back into an IP, reduces each host to one value, then sorts and truncates
 * the list.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.am.server.engine.ActiveMonitorManager;
import ae.galdetor.arena.am.server.persistence.IMonitorPersistenceManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;
import ae.galdetor.arena.configurationManager.db.model.MonitorStorageMetaData;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.RrdDs;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.SystemMonitorSensorDatasource;
import ae.galdetor.arena.networkManager.common.activeMonitor.rrd.EConsolFunction;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class RRDSystemSensorPersister {

  private IMonitorPersistenceManager monitorPersistenceManager = null;
  private static String mainSysMonitorsPath = "System Monitors";

  public RRDSystemSensorPersister() {
    // The persistence manager is looked up once here and shared by every call on this object.
    monitorPersistenceManager = ActiveMonitorManager.getInstance().getMonitorPersistenceManager();
  }

  public Map<String, Number> storeNewValues(String ipAddress, String sensorId, Date persistenceDate, Map values)
      throws ArenaException {
    return monitorPersistenceManager.storeValuesToRRD(getRrdSysMonitorName(ipAddress, sensorId), values, persistenceDate);
  }

  public void createHistoryStorage(String ipaddress, String sensorId, int interval,
      Collection<SystemMonitorSensorDatasource> dataSources, Date date) throws ArenaException {
    // The interval is multiplied by 60 before it is passed on (5 becomes 300), and the data
    // sources are adapted to RrdDs.
    monitorPersistenceManager.createHistoryStorage(getRrdSysMonitorName(ipaddress, sensorId), interval * 60, 
        SystemMonitorSensorDatasource.getAdapter(dataSources, RrdDs.class), date);
  }

  // Utils methods
  private static String getRrdSysMonitorName(String ipaddress, String sensorId) {
    // if ip address is null system monitor is a general system monitor
    if (ipaddress == null) {
      return getRrdSysMonitorFolderName(sensorId);
    }
    final StringBuilder fileName = new StringBuilder(mainSysMonitorsPath).append(File.separatorChar).append(sensorId).append(
        File.separatorChar);
    // It's not a valid file name on several OSes
    String ip = ipaddress.replaceAll(":", "_");
    // Example: IP "fe80::1" with sensor "cpu" gives "System Monitors/cpu/fe80__1.rrd" on a
    // slash-separated file system. The top-X scan reverses the underscore replacement.
    fileName.append(ip).append(".rrd");
    return fileName.toString();
  }

  private static String getRrdSysMonitorFolderName(String sensorId) {
    final StringBuilder fileName = new StringBuilder(mainSysMonitorsPath).append(File.separatorChar).append(sensorId);
    return fileName.toString();
  }

  public MonitorStorageMetaData getStorageMetaData(String ipAddress, String sensorId) throws UnavailableDataException {
    try {
      return monitorPersistenceManager.getStorageMetaData(getRrdSysMonitorName(ipAddress, sensorId));
    } catch (IOException e) {
      throw new UnavailableDataException(e);
    }
  }

  /**
   *
   * @param ip
   * @param sensorId
   * @param dataSourceName
   * @param interval in hours
   * @return
   * @throws UnavailableDataException
   */
  public Map<Date, Number> getSystemMonitorValues(String ip, String sensorId, String dataSourceName, int interval)
      throws UnavailableDataException {
    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    Date endDate = c.getTime();
    // A negative interval selects only the last five minutes. Otherwise the window spans interval
    // hours back from now, so 24 gives the past day.
    if (interval < 0) { // for latest consolidation
      c.add(Calendar.MINUTE, -5);
    } else {
      c.add(Calendar.HOUR, -interval);
    }
    Date startDate = c.getTime();
    String rrdFile = getRrdSysMonitorName(ip, sensorId);
    try {
      return monitorPersistenceManager.retrieveValues(EConsolFunction.AVERAGE, rrdFile, dataSourceName, startDate, endDate);
    } catch (IOException e) {
      throw new UnavailableDataException(e);
    }
  }

  public Number getAVGSystemMonitorValue(String ip, String sensorId, String dataSourceName, int interval)
      throws UnavailableDataException {
    Map<Date, Number> values = getSystemMonitorValues(ip, sensorId, dataSourceName, interval);
    double result = 0;
    Collection<Number> numbers = values.values();
    for (Number number : numbers) {
      result += number.doubleValue();
    }
    // This is a plain mean of all returned values. An empty result gives 0/0, which is NaN.
    return result / numbers.size();
  }

  public List<DataSourceResult> getSystemMonitorValues(String sensorId, String dataSourceName, int interval, int topX)
      throws UnavailableDataException {
    String rrdsensorfolderPath = monitorPersistenceManager.getRootPathFile() + File.separatorChar
        + getRrdSysMonitorFolderName(sensorId);
    File folder = new File(rrdsensorfolderPath);
    List<DataSourceResult> resultPage = new ArrayList<DataSourceResult>();
    if (!folder.exists()) {
      ActiveMonitorServerManager.LOG.warn("Unable to get top " + topX + " system monitors, the folder is not exist " + rrdsensorfolderPath);
      return resultPage;
    }

    // get all files like ex: /RRD/System Monitors/<sensorId>
    File[] rrdFiles = folder.listFiles();
    if (rrdFiles == null || rrdFiles.length == 0) {
      return resultPage;
    }
    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    Date endDate = c.getTime();
    // A negative interval switches three things: the window (30 minutes instead of interval
    // hours), the consolidation function (LAST instead of AVERAGE) and the per-host reduction
    // below.
    boolean needsLast = interval < 0; // get last value for latest consolidation
    if (interval < 0) { // for latest consolidation
      c.add(Calendar.MINUTE, -30);// for latest consolidation
    } else {
      c.add(Calendar.HOUR, -interval);
    }
    Date startDate = c.getTime();
    // get only valid IPs
    List<String> ips = new ArrayList<String>();
    for (File file : rrdFiles) {
      if (file.isFile() && file.getName().endsWith(".rrd")) {
        String name = file.getName();
        // Strips the ".rrd" extension and turns underscores back into colons, undoing
        // getRrdSysMonitorName, so "fe80__1.rrd" becomes "fe80::1". Names that do not form a valid
        // IP are logged and skipped.
        String ip = name.substring(0, name.lastIndexOf('.'));
        ip = ip.replaceAll("_", ":");
        if (IPUtil.isValidIP(ip)) {
          ips.add(ip);
        } else {
          ActiveMonitorServerManager.LOG.warn("The file '" + file.getAbsolutePath() + "' should has the name as valid IP !!");
        }
      } else {
        ActiveMonitorServerManager.LOG.warn("The file '" + file.getAbsolutePath() + "' is not an rrd file!");
      }
    }

    // get now the values using all valid IP addresses found in a folder
    for (String theIP : ips) {
      String rrdFile = null;
      try {
        // The path is rebuilt from the IP as the relative name the persistence manager takes,
        // while the folder scan above used the absolute root path.
        rrdFile = getRrdSysMonitorName(theIP, sensorId);
        Map<Date, Number> values = monitorPersistenceManager.retrieveValues(
            needsLast ? EConsolFunction.LAST : EConsolFunction.AVERAGE, rrdFile, dataSourceName, startDate, endDate);
        if (values.isEmpty()) {
          //Most probably the rrd file does not contain any datasource
          continue;
        }

        SPair<Date, Double> val = needsLast ? getLastVal(values) : getAvgVal(values);
        if (val == null) {
          continue;
        }
        
        DataSourceResult aValue = new DataSourceResult(theIP, val.second, val.first);
        resultPage.add(aValue);
      } catch (IOException e) {
        ActiveMonitorServerManager.LOG.warn("Unable to get system monitor value from file " + rrdFile + " and the related Ip will not be part of the final result", e);
      }
    }
    Collections.sort(resultPage);
    // If topX is positive and at least the result size, the whole sorted list is returned.
    // Otherwise the first topX results are copied: ten results with topX 3 keep the first three,
    // and topX 0 gives an empty list.
    return topX > 0 && topX >= resultPage.size() ? resultPage : new ArrayList<DataSourceResult>(resultPage.subList(0, topX));
  }

  
  private SPair<Date, Double> getLastVal(Map<Date, Number> values) {
    if (values == null || values.isEmpty()) {
      return null;
    }
    Set<Entry<Date, Number>> entrySet = values.entrySet();
    Date d = null;
    Number val = null;
    for (Entry<Date, Number> entry : entrySet) {
      // Keeps the entry with the latest date. When dates are equal, the first one met stays.
      if (d == null || entry.getKey().after(d)) {
        d = entry.getKey();
        val = entry.getValue();
      }
    }
    return new SPair<Date, Double>(d, val.doubleValue());
  }
  
  private SPair<Date, Double> getAvgVal(Map<Date, Number> values) {
    if (values == null) {
      return null;
    }
    Set<Entry<Date, Number>> entrySet = values.entrySet();
    double total = 0;
    for (Entry<Date, Number> entry : entrySet) {
      // Double.equals treats NaN as equal to NaN, so a Double NaN sample adds 0 but still counts
      // in the divisor: 4, NaN and 8 give 12/3 = 4. The returned pair's date is null because an
      // average has no single timestamp.
      total += (entry.getValue().equals(Double.NaN) ? 0 : entry.getValue().doubleValue());
    }
    return new SPair<Date, Double>(null, total / values.size());
  }
  
  
  /**
   * Reads one host's most recent LAST-consolidated value within the past 30 minutes. If the sensor
   * folder is missing or empty, it returns null without reading.
   */
  public DataSourceResult getSystemMonitorValuesByIP(String sensorId, String dataSourceName, String ip)
      throws UnavailableDataException {

    String rrdsensorfolderPath = monitorPersistenceManager.getRootPathFile() + File.separatorChar
        + getRrdSysMonitorFolderName(sensorId);
    File folder = new File(rrdsensorfolderPath);
    DataSourceResult resultPage = null;
    if (!folder.exists()) {
      ActiveMonitorServerManager.LOG.warn("Unable to get system monitors, the folder is not exist " + rrdsensorfolderPath);
      return resultPage;
    }

    // get all files like ex: /RRD/System Monitors/<sensorId>
    File[] rrdFiles = folder.listFiles();
    if (rrdFiles == null || rrdFiles.length == 0) {
      return resultPage;
    }

    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    Date endDate = c.getTime();
    c.add(Calendar.MINUTE, -30);// for latest consolidation
    Date startDate = c.getTime();

    String rrdFile = null;
    try {
      rrdFile = getRrdSysMonitorName(ip, sensorId);
      Map<Date, Number> values = monitorPersistenceManager.retrieveValues(EConsolFunction.LAST, rrdFile, dataSourceName,
          startDate, endDate);
      SPair<Date, Double> val = getLastVal(values);
      // getLastVal returns null for an empty result, and this method then returns null as well.
      if (val != null) {
        resultPage = new DataSourceResult(ip, val.second, val.first);
      }
    } catch (IOException e) {
      ActiveMonitorServerManager.LOG.warn("Unable to get system monitor value from file " + rrdFile + " and the related Ip will not be part of the final result", e);
    }
    return resultPage;
  }
}
