/*
 * Builds discovery events around devices and edges and hands them to the shared EventManager, and
 * turns device status changes into a saved status, a change event and a trap. A single lazily
 * created instance is used; its constructor is also what assigns the shared static log that the
 * static send helpers use for their error messages. The plain send methods wrap a device or edge
 * in the matching event and pass it to send. updateDeviceStatus is the one path that reads and
 * writes the database, then reuses the same event and trap helpers.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceStatusChangedEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.ManualDiscoveryStatusEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewEdgeEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.UpdateDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.UpdateDeviceInterfaceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.UpdateEdgeEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

import org.apache.commons.logging.Log;

public class DiscoveryEventSender {

  /**
   * Static, but only assigned when the singleton is constructed.
   */
  protected static Log log;

  private static DiscoveryEventSender discoveryEventSender = null;

  protected DiscoveryEventSender() {
    log = DiscoveryLog.log;
  }

  /**
   * Synchronized so concurrent first calls still create only one instance.
   */
  public static synchronized DiscoveryEventSender getInstance() {
    if (discoveryEventSender == null) {
      discoveryEventSender = new DiscoveryEventSender();
    }
    return discoveryEventSender;
  }

  public void sendUpdateDeviceEvent(Device device) {
    send(new UpdateDeviceEvent(device));
  }

  public void sendUpdatedDeviceInterfaceEvent(Device device) {
    send(new UpdateDeviceInterfaceEvent(device));
  }

  public void sendNewDeviceEvent(Device device) {
    send(new NewDeviceEvent(device));
  }

  public void sendDeviceStatusChangedEvent(Device device) {
    // Called on the device before it is wrapped, so the event carries the device in that state.
    device.initLazyRelations(-1);
    send(new DeviceStatusChangedEvent(device));
  }

  public void sendNewEdgeEvent(Edge edge) {
    send(new NewEdgeEvent(edge));
  }

  public void sendUpdateEdgeEvent(Edge edge) {
    send(new UpdateEdgeEvent(edge));
  }

  public void sendDeleteDeviceEvent(Device device) {
    // Deletion carries a fixed class name as its second argument.
    send(new DeleteDeviceEvent(device, "ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin"));
  }

  /**
   * Unlike send, this goes only to the asynchronous channel, and failures are logged at error
   * level, not debug.
   */
  public void sendManualDiscoveryStatusEvent(String msg, List<String> devices) {
    try {
      EventManager.getInstance().sendAsynchronousEvent(new ManualDiscoveryStatusEvent(msg, devices));
    } catch (Exception e) {
      log.error("Could not send Manual Discovery Status Event!", e);
    }
  }

  /**
   * Synchronized so the changed-check, save and notifications for one status update are not
   * interleaved with another call. The DAO returns null when no device matches the ip. Otherwise
   * it returns the device and a flag telling whether the status differs. Nothing is saved or sent
   * when the flag is false.
   */
  public synchronized void updateDeviceStatus(DeviceStatus deviceStatus, String ip) {
    SPair<Device, Boolean> statusChanged = DeviceStatusDAO.getInstance().hasDeviceStatusChanged(deviceStatus, ip);
    if (statusChanged == null) {
      log.warn("Unable to update the device status for '" + ip + "': no such device on db");
    } else if (statusChanged.second) {
      DeviceStatusDAO.getInstance().save(deviceStatus, statusChanged.first);

      DiscoveryEventSender.getInstance().sendDeviceStatusChangedEvent(statusChanged.first);

      Long status = deviceStatus.getStatus();
      // status codes: 0 -> notice, 1 -> error, 2 (unreachable) and others -> critical
      boolean unreachable = (status.longValue() == 2L);
      // For example status 1 gives severity error and the text "Device <ip> is in <status>
      // state.", while status 2 gives severity critical and "Device <ip> is <status>." with no
      // "in" or "state".
      int severity = (status.longValue() == 0L) ? Event.SEVERITY_NOTICE
          : (status.longValue() == 1L) ? Event.SEVERITY_ERROR : Event.SEVERITY_CRITICAL;
      String description = "Device " + deviceStatus.getIpAddress() + " is " + ((unreachable) ? "" : "in ")
          + deviceStatus.toString() + ((unreachable) ? "" : " state") + ".";
      sendTrap(deviceStatus.getIpAddress(), severity, description);
      if (log.isTraceEnabled()) log.trace(description);
    }
  }

  /**
   * Sends the event both asynchronously and as a server event. If the asynchronous send throws,
   * the server event is skipped and the failure is only logged at debug level.
   */
  public static void send(ArenaEvent event) {
    try {
      EventManager.getInstance().sendAsynchronousEvent(event);
      EventManager.getInstance().sendServerEvent(event);
    } catch (Exception e) {
      log.debug("Unable to send event: " + event.getId(), e);
    }
  }

  public static boolean sendTrap(String source, int severity, String description) {
    return EventManager.getInstance().sendTrap(source, severity, description, 0);
  }

  /**
   * Sends only on the asynchronous channel, not as a server event.
   */
  public static void sendDeleteDevice(ArenaEvent event) {
    try {
      EventManager.getInstance().sendAsynchronousEvent(event);
    } catch (Exception e) {
      log.debug("Unable to send event: " + event.getId(), e);
    }
  }
}
