/*
 * Keeps an in-memory cache that attaches monitored devices to active monitors without reloading
 * them from the database each time. amCache maps each monitor id to its type and IP set, and
 * devCache maps each IP to one cached device per monitor type. attachMonitoredDevice is the entry
 * point: a monitor seen for the first time has all its devices loaded, and later calls load only
 * IPs with no cached device for that type. Cached devices are then cloned onto the monitor. All
 * compound cache updates run under one mutex.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.MonitoredDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActiveMonitorLightweightCache {

  /**
   * The maps are synchronized individually, but multi-step reads and writes also take mutex so
   * that a lookup and its insert are not split by another thread.
   */
  private Map<Long, MonitorMetaData> amCache = Collections.synchronizedMap(new HashMap<Long, MonitorMetaData>());
  private Map<String, MonitoredDeviceInfo> devCache = Collections.synchronizedMap(new HashMap<String, MonitoredDeviceInfo>());

  private static enum MonitorType  {
    IP_BASED,
    INTERFACE_BASED,
    VLAN_BASED;
  }

  /**
   * INSTANCE must be declared before AMTypeFactory: the next line's INSTANCE.new would see null if
   * the order were swapped.
   */
  public static ActiveMonitorLightweightCache INSTANCE = new ActiveMonitorLightweightCache();
  private static ActiveMonitorTypeFactory AMTypeFactory = INSTANCE.new ActiveMonitorTypeFactory();
  private Object mutex = new Object();

  private ActiveMonitorLightweightCache(){

  }

  public void attachMonitoredDevice(ActiveMonitor lightweightMonitor){
    synchronized (mutex) {
      try {
        // Clearing first means each call rebuilds the monitor's device list from the cache rather
        // than adding to a list left by an earlier call.
        lightweightMonitor.setMonitoredDevices(null);
        MonitorMetaData monitorMetaData =  amCache.get(lightweightMonitor.getId());
        if(monitorMetaData == null){
          // first time this monitor comes to the server so we add the monitor to our caches.
          monitorMetaData = addMonitorToCache(lightweightMonitor);
        } else {
          // The private helpers take the same mutex again; Java monitors are reentrant, so this
          // nesting does not block.
          cacheAllNeededMonitoredDevices(lightweightMonitor, monitorMetaData);
        }

        Collection<String> allIps = monitorMetaData.getAllIps();
        if(allIps != null) {
          for (String ip : allIps) {
            MonitoredDeviceInfo monitoredDeviceInfo = devCache.get(ip);
            // Each IP in the metadata has a devCache entry here, because both loading paths create
            // one per IP before this loop runs.
            Assert.isNotNull(monitoredDeviceInfo, "The monitored device information "+ip + " should be cached before!!!");
            MonitoredDevice cachedDevice = monitoredDeviceInfo.getMonitoredDevice(monitorMetaData.type);
            // No cached device for this type means loading failed or returned nothing for the IP,
            // so that IP is skipped.
            if (cachedDevice == null) {
              continue;
            }
            // A clone is attached so that setActiveMonitor and instance changes on one monitor
            // never touch the cached template shared by other monitors.
            MonitoredDevice monitoredDevice = cachedDevice.clone();
            Assert.isNotNull(monitoredDevice, "The monitored device "+ip + " should be cached before!!!");
            // Interface-based devices need their instances. Once attached, the clone with
            // instances replaces the cached entry, so later calls skip this lookup.
            if (monitorMetaData.type.equals(MonitorType.INTERFACE_BASED) && (monitoredDevice.getMonitoredInstances() == null || monitoredDevice.getMonitoredInstances().isEmpty()) ) {
              ActiveMonitorServerManager.attachInstances(monitoredDevice);
              monitoredDeviceInfo.addToMonitoredInfo(monitorMetaData.type, monitoredDevice.clone());
            }
            lightweightMonitor.addTomonitoredDevices(monitoredDevice);
            monitoredDevice.setActiveMonitor(lightweightMonitor);
          }
        }
      } finally {
        mutex.notifyAll();
      }
    }
  }


  private void cacheAllNeededMonitoredDevices(ActiveMonitor lightweightMonitor, MonitorMetaData monitorMetaData) {
    synchronized (mutex) {
      try {
        Set<MonitoredDevice> devicesToAttach = new HashSet<MonitoredDevice>();
        Set<String> allIps = monitorMetaData.getAllIps();
        List<String> ipsToBeLoaded = new ArrayList<String>();
        if (allIps != null && !allIps.isEmpty()) {
          for (String ip : allIps) {
            MonitoredDeviceInfo info = devCache.get(ip);
            // The empty entry is created now so that the put after the DAO load below finds it by
            // IP.
            if(info == null){
              info = new MonitoredDeviceInfo();
              devCache.put(ip, info);
            }
            MonitoredDevice monitoredDevice = info.getMonitoredDevice(monitorMetaData.type);
            if(monitoredDevice == null){
              ipsToBeLoaded.add(ip);
            } else{
              devicesToAttach.add(monitoredDevice);
            }
          }
          if (ipsToBeLoaded != null && !ipsToBeLoaded.isEmpty()) {
            // if it is empty (all the ips are already loaded we don't need to query the db again.
            try {
              // Only IPs missing a device of this type are queried; for example, with 3 IPs of
              // which 2 are cached, only 1 IP is requested.
              Collection<MonitoredDevice> loadedDev = MonitoredDeviceDAO.getInstance().getAllMonitoredDevicesOfMonitor(lightweightMonitor.getId(), ipsToBeLoaded);
              for (MonitoredDevice monitoredDevice : loadedDev) {
                devicesToAttach.add(monitoredDevice);
                devCache.get(monitoredDevice.getIp()).addToMonitoredInfo(monitorMetaData.type, monitoredDevice.clone());
              }
            }catch (UnavailableDataException e) {
              // On failure the IPs stay uncached, so the next call will try to load them again.
              ActiveMonitorServerManager.LOG.error("Unable to monitor the following devices :" + ipsToBeLoaded + " for the monitor " + lightweightMonitor.getName(), e);
            }
          }
        }
      } finally {
        mutex.notifyAll();
      }
    }
  }


  private MonitorMetaData addMonitorToCache(ActiveMonitor lightweightMonitor) {
    synchronized (mutex) {
      try {
        Set<MonitoredDevice> devicesToAttach = new HashSet<MonitoredDevice>();
        MonitorType amType = AMTypeFactory.getAMType(lightweightMonitor);
        MonitorMetaData data = new MonitorMetaData(amType);
        Collection<MonitoredDevice> devices = null;
        try {
          // Unlike the filtered query in cacheAllNeededMonitoredDevices, this call passes no IP
          // list. On failure it falls back to loading the full monitor.
          devices = MonitoredDeviceDAO.getInstance().getAllMonitoredDevicesOfMonitor(lightweightMonitor.getId(), null);
        } catch (UnavailableDataException e) {
          ActiveMonitorServerManager.LOG.error("Unable to get lightweight device of monitor " + lightweightMonitor.getId() + " and it will load them heavily ", e);
          devices = ActiveMonitorDAO.getInstance().get(lightweightMonitor.getId()).getMonitoredDevices();
        }
        if (devices != null) {

          for (MonitoredDevice monitoredDevice : devices) {
            data.addToIPs(monitoredDevice.getIp());
            MonitoredDeviceInfo monitoredDeviceInfo = devCache.get(monitoredDevice.getIp());
            if(monitoredDeviceInfo == null){
              MonitoredDeviceInfo info = new MonitoredDeviceInfo();
              info.addToMonitoredInfo(amType, monitoredDevice.clone());
              devCache.put(monitoredDevice.getIp(), info);
              monitoredDeviceInfo = info;
            } else if(!monitoredDeviceInfo.hasMonitoredDevice(amType)){
              MonitoredDevice monitoredDevice2 = monitoredDeviceInfo.getMonitoredDevice(amType);
              if(monitoredDevice2 == null){
                monitoredDeviceInfo.addToMonitoredInfo(amType, monitoredDevice.clone());
              }
            }
            devicesToAttach.add(monitoredDeviceInfo.getMonitoredDevice(amType));
          }
        }
        // Metadata is stored even when no devices came back. Its IP set then stays null and later
        // attaches add nothing until addIPToMonitor supplies IPs.
        amCache.put(lightweightMonitor.getId(), data);
        return data;
      } finally {
        mutex.notifyAll();
      }
    }

  }

  /**
   * Only the monitor's metadata goes; devices in devCache stay keyed by IP and are reused by any
   * monitor with the same IP and type.
   */
  public void removeEntryFromCache(Long monitorId) {
    amCache.remove(monitorId);
  }

  /**
   * Only monitors already in the cache are updated. The next attach loads the device for the new
   * IP through cacheAllNeededMonitoredDevices.
   */
  public void addIPToMonitor(Long monitorId, String ip) {
    synchronized (mutex) {
      MonitorMetaData monitorMetaData =  amCache.get(monitorId);
      if(monitorMetaData != null){
        monitorMetaData.addToIPs(ip);
      }
    }
  }

  public void removeIpFromMonitor(Long monitorId, String ip) {
    synchronized (mutex) {
      MonitorMetaData monitorMetaData =  amCache.get(monitorId);
      if(monitorMetaData != null){
        monitorMetaData.removeIp(ip);
      }
    }
  }



  /**
   * Only IP_BASED or INTERFACE_BASED is returned here; VLAN_BASED is never produced.
   */
  private class ActiveMonitorTypeFactory {
    public MonitorType getAMType(ActiveMonitor monitor){
      return monitor.isIpBased() ? MonitorType.IP_BASED : MonitorType.INTERFACE_BASED;
    }
  }

  private class MonitorMetaData {

    private MonitorType type;
    /**
     * Stays null until the first addToIPs, which is why callers check getAllIps for null.
     */
    private Set<String> monitorIps;

    public MonitorMetaData(MonitorType type){
      this.type = type;
    }

    public void addToIPs(String ip){
      if(monitorIps == null){
        monitorIps = new HashSet<String>();
      }
      monitorIps.add(ip);
    }

    public void removeIp(String ip){
      if(monitorIps != null){
        monitorIps.remove(ip);
      }
    }

    public Set<String> getAllIps(){
      return monitorIps;
    }

  }

  private class MonitoredDeviceInfo {

    /**
     * Holds at most one device per type, so an IP watched by both an IP-based and an
     * interface-based monitor has two entries.
     */
    private Map<MonitorType, MonitoredDevice> devInfo = new HashMap<MonitorType, MonitoredDevice>();

    public void addToMonitoredInfo(MonitorType type, MonitoredDevice  dev){
      devInfo.put(type, dev);
    }

    public MonitoredDevice getMonitoredDevice(MonitorType type) {
      return devInfo.get(type);
    }

    public boolean hasMonitoredDevice(MonitorType type){
      return devInfo.containsKey(type);
    }

  }

}
