/*
 * Keeps in memory the latest operational status code reported for each monitor, in two layers: one
 * status per host IP, and one per IP plus instance index. Writers add or remove entries. Readers
 * fetch single statuses, or roll a monitor's per-IP statuses up into counts or percentages per
 * ThresholdSeverity. Every public method synchronizes on the one shared instance, so each
 * lookup-then-put or scan-then-remove sequence runs as a unit.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.networkManager.db.model.Threshold.ThresholdSeverity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class OperationalStatusManager {
  /**
   * Maps monitor id to a map of IP to status code. addOperationalStatus creates each inner map as
   * a synchronized map.
   */
  private Map<Long, Map<String, Short>> ipBasedOpStatuses = new HashMap<Long, Map<String, Short>>();
  /**
   * The synchronized wrapper covers only single calls on the outer map. The per-monitor inner maps
   * are plain HashMaps, so the methods below synchronize on this instance to keep get-then-put
   * sequences atomic.
   */
  private Map<Long, Map<InstanceValue, Short>> instanseBasedStatuses = Collections.synchronizedMap(new HashMap<Long, Map<InstanceValue, Short>>());

  /**
   * The constructor is private, so INSTANCE is the only object and all callers share the same
   * maps.
   */
  private OperationalStatusManager() {
  }

  public static OperationalStatusManager INSTANCE = new OperationalStatusManager();

  public synchronized void addOperationalStatus(Long monitorId, String ip, Short status) {
    Map<String, Short> ipOpStatus = ipBasedOpStatuses.get(monitorId);
    if (ipOpStatus == null) {
      // The first status for a monitor creates its inner map and later calls reuse it. A repeated
      // IP overwrites its previous status.
      ipOpStatus = Collections.synchronizedMap(new HashMap<String, Short>());
      ipBasedOpStatuses.put(monitorId, ipOpStatus);
    }
    ipOpStatus.put(ip, status);
  }

  public synchronized void addInstanceBasedOperationalStatus(Long monitorId, String ip, Integer instance, Short status) {
    Map<InstanceValue, Short> v = instanseBasedStatuses.get(monitorId);
    // Lookups build a fresh key with the same IP and index, which matches a stored key through
    // InstanceValue.equals and hashCode rather than by identity.
    InstanceValue val = new InstanceValue(ip, instance);
    if (v == null) {
      v = new HashMap<OperationalStatusManager.InstanceValue, Short>();
      instanseBasedStatuses.put(monitorId, v);
    }
    v.put(val, status);
  }

  public synchronized void removeStatus(Long monitorId) {
    ipBasedOpStatuses.remove(monitorId);
    instanseBasedStatuses.remove(monitorId);
  }

  public synchronized void removeStatus(Long monitorId, String ip) {
    Map<String, Short> ipOpStatuses = ipBasedOpStatuses.get(monitorId);
    if (ipOpStatuses != null) {
      ipOpStatuses.remove(ip);
    }
    Map<InstanceValue, Short> instanseBased = instanseBasedStatuses.get(monitorId);
    // Matching keys are collected first and removed after the scan, because removing from a
    // HashMap while iterating its entry set throws ConcurrentModificationException. If the monitor
    // has no instance map the list stays empty, so the loop below never touches the null map.
    List<InstanceValue> toRemove = new ArrayList<OperationalStatusManager.InstanceValue>();
    if (instanseBased != null) {
      Set<Entry<InstanceValue, Short>> entrySet = instanseBased.entrySet();
      for (Entry<InstanceValue, Short> entry : entrySet) {
        if (entry.getKey().ip.equals(ip)) {
          toRemove.add(entry.getKey());
        }
      }
    }
    for (InstanceValue instanseValue : toRemove) {
      instanseBased.remove(instanseValue);
    }
  }

  public synchronized Short getOperationalStatus(Long monitorId, String ip) {
    Map<String, Short> ipOpStatus = ipBasedOpStatuses.get(monitorId);
    Short status = null;
    if (ipOpStatus != null) {
      status = ipOpStatus.get(ip);
    }
    return status;
  }

  public synchronized Map<ThresholdSeverity, Number> getMonitorHealthPerc(Long monitorId) {
    Map<String, Short> ipOpStatus = ipBasedOpStatuses.get(monitorId);
    if (ipOpStatus == null) {
      return null;
    }
    Map<ThresholdSeverity, Number> result = new HashMap<ThresholdSeverity, Number>();
    // Every severity is seeded with 0, so the result lists all severities, including those no IP
    // maps to.
    ThresholdSeverity[] severitys = ThresholdSeverity.values();
    for (ThresholdSeverity thresholdSeverity : severitys) {
      result.put(thresholdSeverity, 0);
    }
    double total = 0;
    Set<Entry<String, Short>> entrySet = ipOpStatus.entrySet();
    for (Entry<String, Short> entry : entrySet) {
      ThresholdSeverity thresholdSeverity = ThresholdSeverity.getThresholdSeverity(entry.getValue());
      total++;
      Number number = result.get(thresholdSeverity);
      result.put(thresholdSeverity, number.intValue() + 1);
    }
    Set<Entry<ThresholdSeverity, Number>> resultEntrySet = result.entrySet();
    for (Entry<ThresholdSeverity, Number> entry : resultEntrySet) {
      // Replacing an existing key's value is not a structural change, so it is allowed during
      // iteration. Example: four IPs, three mapping to one severity and one to another, give 75.0
      // and 25.0, with 0.0 for the rest. An empty IP map gives 0/0, which is NaN for every
      // severity.
      double prec = entry.getValue().doubleValue() / total * 100;
      result.put(entry.getKey(), prec);
    }
    return result;
  }

  /**
   * Uses the same tally as getMonitorHealthPerc but returns raw counts. An unknown monitor gives
   * null, while an empty IP map gives all zeros.
   */
  public synchronized Map<ThresholdSeverity, Number> getMonitorHealthCount(Long monitorId) {
    Map<String, Short> ipOpStatus = ipBasedOpStatuses.get(monitorId);
    if (ipOpStatus == null) {
      return null;
    }
    Map<ThresholdSeverity, Number> result = new HashMap<ThresholdSeverity, Number>();
    ThresholdSeverity[] severitys = ThresholdSeverity.values();
    for (ThresholdSeverity thresholdSeverity : severitys) {
      result.put(thresholdSeverity, 0);
    }
    Set<Entry<String, Short>> entrySet = ipOpStatus.entrySet();
    for (Entry<String, Short> entry : entrySet) {
      ThresholdSeverity thresholdSeverity = ThresholdSeverity.getThresholdSeverity(entry.getValue());
      Number number = result.get(thresholdSeverity);
      result.put(thresholdSeverity, number.intValue() + 1);
    }
    return result;
  }

  public synchronized Short getInstanceBasedOperationalStatus(Long monitorId, String ip, Integer instance) {
    Map<InstanceValue, Short> v = instanseBasedStatuses.get(monitorId);
    Short status = null;
    if (v != null) {
      InstanceValue val = new InstanceValue(ip, instance);
      status = v.get(val);
    }
    return status;
  }

  public synchronized Map<String, Short> getIpBasedOperationalStatusOfMonitor(Long monitorId) {
    // Returns the stored synchronized inner map itself, so changes made through it are seen by
    // this manager. An unknown monitor gives null.
    return ipBasedOpStatuses.get(monitorId);
  }

  public synchronized Map<Integer, Short> getInstanceBasedOpStatus(Long monitorId, String ip) {
    Map<InstanceValue, Short> v = instanseBasedStatuses.get(monitorId);
    // Always returns a new map of instance index to status for the given IP. An unknown monitor or
    // IP yields an empty map rather than null.
    Map<Integer, Short> values = new HashMap<Integer, Short>();
    if (v != null) {
      Set<Entry<InstanceValue, Short>> entrySet = v.entrySet();
      for (Entry<InstanceValue, Short> entry : entrySet) {
        if (entry.getKey().ip.equals(ip)) {
          values.put(entry.getKey().index, entry.getValue());
        }
      }
      return values;
    }
    return values;
  }

  private class InstanceValue {
    private String ip;
    private Integer index;

    public InstanceValue(String ip, Integer index) {
      this.ip = ip;
      this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj instanceof InstanceValue) {
        InstanceValue v = (InstanceValue) obj;
        // This compares this key's ip and index by calling equals on them, so both must be
        // non-null here.
        if (this.ip.equals(v.ip) && this.index.equals(v.index)) {
          return true;
        }
        return false;
      }
      return false;
    }

    @Override
    public int hashCode() {
      return new StringBuilder(String.valueOf(ip)).append('#').append(index).toString().hashCode();
    }

    @Override
    public String toString() {
      return new StringBuilder("IP(").append(ip).append("),Instance(").append(index).append(")").toString();
    }
  }
}
