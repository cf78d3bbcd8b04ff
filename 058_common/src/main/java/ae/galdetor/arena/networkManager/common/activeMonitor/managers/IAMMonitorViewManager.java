package ae.galdetor.arena.networkManager.common.activeMonitor.managers;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.Threshold;

import java.util.Map;

/**
 * The details of one monitor.
 */
public interface IAMMonitorViewManager {

	ActiveMonitor getMonitorDetails(Long monitorId) throws UnavailableDataException;

	Map<Threshold.ThresholdSeverity, String> getThresholdDescription(Long monitorId) throws UnavailableDataException;
}
