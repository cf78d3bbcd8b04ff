/*
 * Writes one new sample for an active monitor on a device and returns what the persistence manager
 * stored, keyed by instance.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.am.server.engine.ActiveMonitorManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.IpAddressV4;
import ae.galdetor.arena.core.IpAddressV6;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActiveMonitorRRDPersister {

	public Map<Integer, Number> storeNewValue(ActiveMonitor activeMonitor, Object valueToSet, String ip,
			Date persistenceDate) throws ArenaException {
		Map<Integer, Number> result = new HashMap<Integer, Number>();
		IpAddress ipAddress = null;
		if (ip.contains(":")) {
			ipAddress = new IpAddressV6(ip);
		} else {
			ipAddress = new IpAddressV4(ip);
		}
		try {
			// IP-based: a Map input contributes only its first value in iteration order, and
			// anything else is parsed from its string form; the value is stored under the monitor
			// id as both key and instance at the current time, not persistenceDate, and returned
			// under key 0.
			if (activeMonitor.isIpBased()) {
				Number value = Double.NaN;
				if (valueToSet instanceof Map) {
					value = Double.valueOf(((Map) valueToSet).values().iterator().next().toString());
				} else
					value = Double.valueOf(valueToSet.toString());

				double storeNewValue = ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
						.storeValue(String.valueOf(activeMonitor.getId()), ipAddress,
								String.valueOf(activeMonitor.getId()), value, new Date());

				result.put(0, storeNewValue);
			} else {
				try {
					Map values = (Map) valueToSet;

					double[] storedValues = ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
							.storeValues(String.valueOf(activeMonitor.getId()), ipAddress, values,
									persistenceDate);

					// Pairs stored values with entries by position in the map's iteration order;
					// Integer keys are kept and others become their position, so keys 3 and 7 give
					// {3: stored[0], 7: stored[1]} while keys "a" and "b" give {0: stored[0], 1:
					// stored[1]}.
					Set<Map.Entry<Integer, Number>> orderedEntries = values.entrySet();
					int index = 0;
					if (orderedEntries != null) {
						for (Map.Entry<Integer, Number> entry : orderedEntries) {
							if (entry.getKey() instanceof Integer) {
								result.put(entry.getKey(), storedValues[index]);
							} else {
								result.put(index, storedValues[index]);
							}
							index++;
						}

					}
				} catch (ClassCastException e) {
					throw new ArenaException(new StringBuilder(
							"The value you provide is not in a form Map, it passed as ").append(
							valueToSet.getClass().getName()).toString(), e);
				}

			}
		} catch (Exception e) {
			throw new ArenaException(e);
		}
		return result;
	}
}
