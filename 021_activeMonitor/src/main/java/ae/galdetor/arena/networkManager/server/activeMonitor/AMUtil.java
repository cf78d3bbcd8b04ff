package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

/**
 * Helpers of the active monitoring jobs.
 */
public class AMUtil {

	/**
	 * The addresses of the devices, comma separated (for logs).
	 */
	public static String getIps(List<Device> devices) {
		StringBuilder result = new StringBuilder();
		if (devices != null) {
			for (Device device : devices) {
				if (result.length() > 0) {
					result.append(", ");
				}
				result.append(device.getIpaddress());
			}
		}
		return result.toString();
	}
}
