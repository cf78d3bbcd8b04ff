package ae.galdetor.arena.networkManager.common.activeMonitor.managers;

import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModelAdaptee;

import java.util.List;

/**
 * Answers the monitor types the server knows.
 */
public interface IAMManager {

	List<ActiveMonitorModelAdaptee> getActiveMonitorTypes();
}
