/*
 * Wraps an in-memory RRD handler for one monitored host during real-time monitoring and
 * accumulates the values it stores. The constructor defines one RRD per instance index, or a
 * single one for the IP when there are no instances, under "<user.dir>/RRD/Realtime/Temp". Callers
 * bracket a round of storeValues calls with beginStoreMode and endStoreMode. endStoreMode
 * publishes the accumulated values for getAccumelatedValue and starts a new accumulator, and
 * releaseResources frees the handler.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.am.server.persistence.ERrdBackendStorage;
import ae.galdetor.arena.am.server.persistence.MonitoredPropertyDataSource;
import ae.galdetor.arena.am.server.persistence.RRDMemoryHandler;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RealtimeRRDPersister {

  private ActiveMonitorValue latestValue;
  private ActiveMonitorValue workingValue;
  private boolean storeMode;
  private RRDMemoryHandler rrdMemoryHandler = null;
  private String rootDirectory = System.getProperty("user.dir") + File.separator + "RRD";
  private static String realtimeFolder = "Realtime";
  private IInstance[] instances;
  private boolean ipBased = true;
  private ERrdBackendStorage backEndStrategy;

  public RealtimeRRDPersister(String ip, IInstance[] instances, List<MonitoredPropertyDataSource> dataSources, long interval, ERrdBackendStorage backEndStrategy) throws IOException {
    Assert.isNotNull(ip, "The IP should not be null");
    Assert.isNotNull(dataSources, "The data sources shouldn't be null");
    Assert.isLegal(interval > 0, "The interval should be positive");

    this.instances = instances;
    this.backEndStrategy = backEndStrategy;

    // A null or empty instance array makes the persister IP-based: one definition named by the IP
    // instead of one per instance.
    ipBased = (instances == null || instances.length == 0);

    rrdMemoryHandler = new RRDMemoryHandler(dataSources, backEndStrategy);

    String monitorExId = "Temp";
    if (!ipBased) {
      String rrdPath = getRrdPath(monitorExId, ip);
      for (IInstance instance : this.instances) {
        String fileNameIfBased = rrdPath + File.separator + instance.getIndex() + ".rrd";
        rrdMemoryHandler.createRRDDef(fileNameIfBased, interval, String.valueOf(instance.getIndex()), false);
      }
    } else {
      String rrdPath = getRrdPath(monitorExId, ip);
      rrdPath += ".rrd";
      rrdMemoryHandler.createRRDDef(rrdPath, interval, ip, false);
    }

  }

  private String getParentFolder(String monitorExId) {
    // RRD/Realtime/MonitorID_AM12345
    return this.rootDirectory + File.separator + this.realtimeFolder + File.separator + monitorExId;
  }

  private String getRrdPath(String monitorExId, String ip) {
    String path = getParentFolder(monitorExId);
    return path + File.separator + ip;
  }

  /**
   * After calling this method all values are put in the working monitor and after end mode the values are moved from working
   * monitor to stable monitor
   */
  public void beginStoreMode() {
    storeMode = true;
  }

  public void endStoreMode() {
    storeMode = false;
    // Before the first storeValues call workingValue is still null, so ending a store round with
    // no stores publishes null.
    latestValue = workingValue;
    workingValue = new ActiveMonitorValue();
  }

  public ActiveMonitorValue getAccumelatedValue() {
    // Reading is refused between beginStoreMode and endStoreMode, so a half-filled round is never
    // returned.
    if (storeMode) {
      throw new IllegalStateException("The Persister is still in store mode...");
    } else {
      return latestValue;
    }
  }

  /**
   * The executor of the operational monitors calls this method to persists the current values in RRD file
   *
   * @param instance
   * @param val
   * @throws ArenaException
   */
  public void storeValues(String instance, Map<String, Number> val, Date date) throws ArenaException {
    // The map returned by the handler, not the raw input, is what gets accumulated for the
    // instance.
    Map<String, Number> resultValue = rrdMemoryHandler.storeValues(instance, val, date);
    // storeMode is not checked here. Values stored outside a round still go into workingValue and
    // are published at the next endStoreMode.
    if (workingValue == null) {
      workingValue = new ActiveMonitorValue();
    }
    workingValue.addInstanseValue(instance, resultValue);
  }

  /**
   * This method is called when the monitoring is done, it releases the rrd memory handler resources
   */
  public void releaseResources() {
    rrdMemoryHandler.releaseResources(this.backEndStrategy);
  }
}
