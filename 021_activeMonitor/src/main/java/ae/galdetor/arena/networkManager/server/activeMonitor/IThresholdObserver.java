package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.networkManager.db.model.Threshold;

import java.util.Map;
import java.util.Set;

/**
 * Defines the contract for observers that are interested in events related to
 * {@link Threshold}s being met for an active monitor
 * 
 *
 */
public interface IThresholdObserver {

	/**
	 * Per-instance counterpart of onDeviceMetThresholdEvent. instanceIds holds the instances that
	 * met the threshold at this severity, and inputParams carries the caller's context.
	 */
	public void onInstanceMetThresholdEvent(Threshold.ThresholdSeverity sevrity, Map<String, Object> inputParams, Set<Integer> instanceIds);

	/**
	 * this will be called if the number of instances met the threshold violates the device
	 * per instance threshold like for example only maximum of 3 instances with 0 active users 
	 * @param severity
	 * @param inputParams
	 */
	public void onDeviceMetThresholdEvent(Threshold.ThresholdSeverity severity, Map<String, Object> inputParams);
	
}
