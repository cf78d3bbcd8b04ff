/*
 * Dispatches server events for the discovery engine by comparing each event's id with known event
 * class names. Depending on the event, it updates a device property, starts manual discovery, or
 * applies preference changes to the seed device or the new-device filter. It also answers status,
 * liveness and count queries, records license node limits, and schedules node refreshes. Errors in
 * the query branches are attached to the event rather than thrown. Node refreshes go through
 * refreshNodes, which collects distinct IPs with getIps and schedules one background job per IP,
 * all sharing one listener.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLicenseManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.actions.RefreshNodeAction;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.SeedDevice;
import ae.galdetor.arena.anm.server.discovery.engine.filter.NewDeviceFilter;
import ae.galdetor.arena.anm.server.discovery.engine.listener.RefreshNodeListener;
import ae.galdetor.arena.anm.server.discovery.engine.manual.ManualDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.MonitorManager;
import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllDeviceStatusCountEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllDeviceTypeCountEvent;
import ae.galdetor.arena.common.event.device.GetNetworkDevicesStatusEvent;
import ae.galdetor.arena.common.event.license.BroadcastLicenseProductInfoEvent;
import ae.galdetor.arena.common.event.preferences.PreferenceChangedEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceAliveEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DevicePropertyChangedEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.ManualDiscoveryEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.RefreshNodesEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import com.galretra.ecview.pro.license.core.GalreTraProduct;
import com.galretra.ecview.pro.license.core.ProductLicenseInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.jobs.Job;

public class DiscoveryServerEventHandler {

  private static DiscoveryServerEventHandler instance;

  /**
   * Lazily creates the instance on first call.
   */
  public static DiscoveryServerEventHandler getInstance() {
    if (instance == null) {
      instance = new DiscoveryServerEventHandler();
    }
    return instance;
  }

  public void handleServerEvent(ArenaEvent event) {
    String id = event.getId();
    if (DevicePropertyChangedEvent.class.getName().equals(id)) {
      DevicePropertyChangedEvent dpce = (DevicePropertyChangedEvent) event;
      try {
        // The helper is only called when getChangeSuccessfuly() returns 0. Any other value leaves
        // the event untouched.
        if (dpce.getChangeSuccessfuly() == 0) {
          DiscoverySynchronousEventHelper.devicePropertyChanged(dpce.getDevice(), dpce.getProperty(), dpce.getValue());
        }
      } catch (ArenaException e) {
        event.setException(e);
      }
      return;
    } else if (id.equals(ManualDiscoveryEvent.class.getCanonicalName())) {
      new ManualDiscoveryManager().startManualDiscovery((ManualDiscoveryEvent) event);
    } else if (id.equals(PreferenceChangedEvent.class.getName())) {
      PreferenceChangedEvent pce = (PreferenceChangedEvent) event;
      if (pce.getPreferenceKey().equals("ae.galdetor.arena.anm.server.discovery.engine.seedDevice")) {
        SeedDevice.getInstance().update(pce.getPreferenceNewValue());
      } else if (pce.getPreferenceKey().equals("ae.galdetor.arena.anm.server.discovery.engine.devices.ignore")) {
        // Boolean.parseBoolean yields true only for "true" in any case; any other value, including
        // null, turns the flag off.
        NewDeviceFilter.ignore(Boolean.parseBoolean(pce.getPreferenceNewValue()));
      }
    } else if (GetNetworkDevicesStatusEvent.class.getName().equals(id)) {
      try {
        GetNetworkDevicesStatusEvent ev = (GetNetworkDevicesStatusEvent) event;
        ev.setResult(MonitorManager.getInstance().getNetworkStatus());
      } catch (Exception e) {
        event.setException(e);
      }
    } else if (DeviceAliveEvent.class.getName().equals(id)) {
      DeviceAliveEvent ev = (DeviceAliveEvent) event;
      boolean alive = DiscoveryManager.getInstance().isAlive(ev.getIpAddress(), ev.getTimeout(), ev.getEchos());
      ev.setResult(alive);
    } else if (BroadcastLicenseProductInfoEvent.class.getName().equals(id)) {
      if (DiscoveryLog.log.isTraceEnabled()) {
        DiscoveryLog.log.trace("Received License Info Broadcast.");
      }
      BroadcastLicenseProductInfoEvent brEvent = (BroadcastLicenseProductInfoEvent) event;
      ProductLicenseInfo license = brEvent.getLicenseInformation();
      // Broadcasts for any other product are ignored, so the stored license state is left as it
      // was.
      if (!GalreTraProduct.GalreTraProductX.ECViewPro.equals(license.getECProduct()))
        return;

      Object property;
      // a missing or "Unlimited" node count is treated as unlimited
      if ("Unlimited".equals(property = license.getPropertyValue((String) GalreTraProduct.GalreTraProductX.ECViewPro.properties.get(0)))
          || property == null) {
        DiscoveryLicenseManager.licenseNodes = 500000;
        DiscoveryLog.log.info("License Type is V");
      } else {
        // For example "250" sets the limit to 250. A non-numeric value throws
        // NumberFormatException out of this method, and licenseInfo stays unchanged.
        DiscoveryLicenseManager.licenseNodes = Integer.parseInt(property.toString());
        DiscoveryLog.log.info("License is for " + DiscoveryLicenseManager.licenseNodes + " Nodes");
      }
      // Reached from both branches, so any accepted broadcast marks the license information as
      // received.
      DiscoveryLicenseManager.licenseInfo = true;
    } else if (RefreshNodesEvent.class.getName().equals(id)) {
      DiscoveryLog.log.info("RefreshNodeEvent received");
      RefreshNodesEvent rne = (RefreshNodesEvent) event;
      // Only request-type refresh events trigger work. The refresh runs without a progress monitor
      // and without traps.
      if (rne.getEventType().equals(ArenaAsynchronousTwoDirectionsEvent.EventType.REQUEST)) {
        refreshNodes(rne.getDevices(), false, false);
      }
    } else if (GetAllDeviceTypeCountEvent.class.getName().equals(id)) {
      try {
        Map<String, Number> types = DiscoverySynchronousEventHelper.getDeviceTypeCount();
        ((GetAllDeviceTypeCountEvent) event).setTypes(types);
      } catch (Exception e) {
        event.setException(e);
      }
    } else if (GetAllDeviceStatusCountEvent.class.getName().equals(id)) {
      try {
        Map<String, Number> devices = DiscoverySynchronousEventHelper.getAllDeviceStatuses();
        ((GetAllDeviceStatusCountEvent) event).setStatuses(devices);
      } catch (Exception e) {
        event.setException(e);
      }
    }
  }

  /**
   * One listener is built for the whole IP set and shared by every job. Each job is marked as a
   * system job with interactive priority, then scheduled to run asynchronously, so this method
   * returns before any refresh finishes.
   */
  private void refreshNodes(List<Device> devices, boolean isWithProgressMonitor, boolean sendTrap) {
    Set<String> ips = getIps(devices);
    RefreshNodeListener listener = new RefreshNodeListener(ips, isWithProgressMonitor);
    for (String ip : ips) {
      RefreshNodeAction refreshNodeJob = new RefreshNodeAction(ip, listener, sendTrap);
      refreshNodeJob.setSystem(true);
      refreshNodeJob.setPriority(Job.INTERACTIVE);
      refreshNodeJob.schedule();
    }
  }

  /**
   * The set removes duplicate IPs, and devices with an empty address are skipped. For example,
   * devices with addresses a, a and "" yield {a}. A null collection gives an empty set, so no jobs
   * are scheduled.
   */
  private Set<String> getIps(Collection<Device> devices) {
    Set<String> result = new HashSet<String>();
    if (devices != null) {
      for (Device dev : devices) {
        if (!StringUtil.isEmpty(dev.getIpaddress())) {
          result.add(dev.getIpaddress());
        }
      }
      return result;
    }
    return result;
  }

}
