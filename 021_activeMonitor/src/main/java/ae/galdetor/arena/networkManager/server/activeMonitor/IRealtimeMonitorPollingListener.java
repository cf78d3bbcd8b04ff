/*
 * Declares one callback receiving connection-lost IPs as one string, device-error IPs as a list,
 * and the poll value.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;

import java.util.List;

public interface IRealtimeMonitorPollingListener {

	public void onPollingDone(String connlostIps, List<String> deviceErrorIps,
			ActiveMonitorValue pollValue);
}
