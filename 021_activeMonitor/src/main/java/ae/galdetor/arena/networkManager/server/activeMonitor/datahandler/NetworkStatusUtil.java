/*
 * Computes availability figures from a snapshot of network device status: a map from a status key
 * to the set of device strings in that status. The snapshot is fetched through a
 * GetNetworkDevicesStatusEvent sent via EventManager. Callers can fetch it once with
 * getNetworkStatus and pass it to the two-argument getAvailability or to getDeviceAvailability.
 * The one-argument getAvailability fetches and computes in one step.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.datahandler;

import ae.galdetor.arena.common.event.device.GetNetworkDevicesStatusEvent;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetworkStatusUtil {

    public static Map<Long, Set<String>> getNetworkStatus() throws UnavailableDataException {
        final GetNetworkDevicesStatusEvent ev = new GetNetworkDevicesStatusEvent();
        Map<Long, Set<String>> result;

        try {
            EventManager.getInstance().sendServerEvent(ev);
            // An exception carried by the event is thrown here so it goes through the handling
            // below. UnavailableDataException passes unchanged; anything else is logged and
            // wrapped.
            if (ev.getException() != null) {
                throw ev.getException();
            }

            result = ev.getResult();

        } catch (UnavailableDataException ex) {
            throw ex;
        } catch (Exception e) {
            ActiveMonitorServerManager.LOG.error("Unable to calculate the availability ", e);
            throw new UnavailableDataException(e);
        }


        return result;
    }

    public static Number getAvailability(List<String> devices, Map<Long, Set<String>> networkStatus)
            throws UnavailableDataException {


        double result = 0;
        // An empty device list returns 0 without reading the map, which also avoids dividing by
        // zero.
        if (devices.isEmpty()) {
            return result;
        }
        double good = 0, warning = 0;
        // Only keys 0 and 1 count toward availability. A missing key leaves its set null, so no
        // device matches it.
        final Set<String> goodDevices = networkStatus.get(Long.valueOf(0));
        final Set<String> warningDevices = networkStatus.get(Long.valueOf(1));
        final double total = devices.size();

        for (String dev : devices) {
            if (goodDevices != null && goodDevices.contains(dev)) {
                good = good + 1;
            } else if (warningDevices != null && warningDevices.contains(dev)) {
                warning = warning + 1;
            }
        }

        // The share of listed devices under key 0 or 1, as a percentage. For example, 5 devices
        // with 3 under key 0 and 1 under key 1 give (3 + 1) / 5 * 100 = 80. A device listed twice
        // is counted twice.
        result = ((good + warning) / total) * 100;

        return result;
    }

    public static Long getDeviceAvailability(String ip, Map<Long, Set<String>> networkStatus) {

        // go through the values and get the key if this ip existed on its set of ips
        final Set<Map.Entry<Long, Set<String>>> entrySet = networkStatus.entrySet();
        // Returns the key of the first set containing the IP, in the map's iteration order, or
        // null when no set contains it.
        for (Map.Entry<Long, Set<String>> entry : entrySet) {
            final Set<String> value = entry.getValue();
            if (value.contains(ip)) {
                return entry.getKey();
            }
        }

        return null;
    }

    public static Number getAvailability(List<String> devices) throws UnavailableDataException {
        // Fetches a fresh status snapshot on every call.
        return getAvailability(devices, getNetworkStatus());
    }

}
