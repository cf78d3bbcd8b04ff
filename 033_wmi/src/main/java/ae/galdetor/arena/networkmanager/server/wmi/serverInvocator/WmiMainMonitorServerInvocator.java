/*
 * Polls each device in the inherited devices collection for CPU utilization over WMI and returns a
 * map keyed by IP address. Each device first gets an alive-check event through the EventManager
 * singleton; if it fails, a timeout exception is recorded and the device is skipped. Otherwise the
 * device's credentials are reloaded as a WMI profile, a WQL query event is sent, and the entry
 * becomes either a map holding cpuUtilization or the error thrown.
 */
package ae.galdetor.arena.networkmanager.server.wmi.serverInvocator;

import ae.galdetor.arena.common.exception.MonitorException;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultSystemInvocator;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceAliveEvent;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent;
import ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WmiMainMonitorServerInvocator extends DefaultSystemInvocator {

  private static final long serialVersionUID = -1023934930050054578L;

  private static final String CPU_UTILIZATION_WQL = "SELECT percentProcessorTime FROM Win32_PerfFormattedData_PerfOS_Processor WHERE Name = '_Total' ";

  public Map<String, Object> retriveValues() throws MonitorException {

    // With no devices set the result is null, not an empty map.
    if (devices == null) {

      return null;
    }

    // Entries keep device order, and each value is either a Map or a Throwable, so callers must
    // check its type.
    Map<String, Object> result = new LinkedHashMap<String, Object>();
    for (Device dev : devices) {

      // Devices that fail the alive check are reported as unreachable
      DeviceAliveEvent event = new DeviceAliveEvent();
      event.setIpAddress(dev.getIpaddress());
      try {
        EventManager.getInstance().sendServerEvent(event);
        if (event.getException() != null) {
          throw event.getException();
        }
      } catch (Exception e) {
        // Both a failed send and an exception stored on the event end up here.
        result.put(dev.getIpaddress(), new TimeoutArenaEventException("Device ["
            + dev.getIpaddress() + " is unreachable]"));
        continue;
      }

      WMIExecuteWQLQueryEvent ev = new WMIExecuteWQLQueryEvent();
      ev.setIpAddress(dev.getIpaddress());

      Object usernamePasswordProfile = dev.getUsernamePasswordProfile();

      if (usernamePasswordProfile != null) {
        // The profile is loaded again by id; a device without one passes a null profile to the
        // query.
        usernamePasswordProfile = WMIProfileDAO.getInstance().load(
            ((UsernamePasswordProfile) usernamePasswordProfile).getId());
      }
      ev.setWmiProfile((WMIProfile) usernamePasswordProfile);
      ev.setWqlQuery(CPU_UTILIZATION_WQL);

      try {

        EventManager.getInstance().sendServerEvent(ev);

        if (ev.getException() != null) {

          // If the stored exception is not an IWMIException, the cast itself throws, and the outer
          // catch still records that error.
          throw (IWMIException) ev.getException();
        }

        List<WMIInstanceValue> instanceValues = ev.getResult();

        // An empty or null result puts no entry for this device.
        if (instanceValues != null && !instanceValues.isEmpty()) {

          // Only the first row is read; text such as "12.5" makes Integer.valueOf throw, and that
          // error is stored instead.
          String cpu = instanceValues.get(0).getPropertyValue("percentprocessortime").toString();

          Map<String, Integer> values = new LinkedHashMap<String, Integer>();

          values.put("cpuUtilization", Integer.valueOf(cpu));

          result.put(dev.getIpaddress(), values);
        }
      } catch (Throwable e) {
        result.put(dev.getIpaddress(), e);
      }

      ev.getResult();

    }

    return result;
  }
}
