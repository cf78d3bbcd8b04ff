package ae.galdetor.arena.networkManager.server.activeMonitor.util;

import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Util {

    /**
     * Get devices that are in the first parameter but not in the second
     */
    public static List<MonitoredDevice> getDiversity(Collection<MonitoredDevice> set1, Collection<MonitoredDevice> set2) {

        // A null or empty set1 gives null rather than an empty list. A null or empty set2 keeps
        // every device of set1.
        if (set1 == null || set1.isEmpty()) {
            return null;
        }

        List<MonitoredDevice> devices = new ArrayList<MonitoredDevice>();
        for (MonitoredDevice monitoredDevice : set1) {
            // Devices match by IP only. Duplicates in set1 are all kept.
            if (!contains(monitoredDevice, set2)) {
                devices.add(monitoredDevice);
            }
        }

        return devices;
    }

    /**
     * check if the {@link MonitoredDevice} has a device with the same IP in the set
     */
    private static boolean contains(MonitoredDevice monitoredDevice, Collection<MonitoredDevice> set2) {

        if (set2 == null || set2.isEmpty()) {
            return false;
        }

        // Linear scan, so the whole difference costs set1 size times set2 size comparisons.
        for (MonitoredDevice monitoredDevice2 : set2) {
            if (monitoredDevice2.getIp().equals(monitoredDevice.getIp())) {
                return true;
            }
        }

        return false;
    }
}
