/*
 * Checks a device's thresholds against freshly polled values by sending one notification event per
 * threshold to the event manager and reporting the resulting severity to an observer. Thresholds
 * are tried in severity order. For IP-based monitors, the first threshold that yields a severity
 * ends the check. For instance-based monitors, each matching instance is reported and then dropped
 * from the set that later thresholds examine. Whatever is left unmatched is reported at the
 * default severity. Severity is read back from the event after a synchronous send, so it is
 * whatever the handling of that send left on the event.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.common.event.notifications.RunServerNotificationsEvent;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocator;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.ActiveMonitorEvent;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.db.model.Threshold.ThresholdSeverity;
import ae.galdetor.arena.networkManager.server.activeMonitor.IThresholdObserver;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Assert;

public class ThresholdVerifier {
	private static final Log log = LogFactory.getLog(ThresholdVerifier.class);
	public void checkThresholds(MonitoredDevice device,
			IInvocator invocator,
			IThresholdObserver theListener, ActiveMonitorModel monitorModel,
			Map values) {
		Set<Threshold> allDefinedthresholds = device.getActiveMonitor().getThresholds();
		Assert.isNotNull(allDefinedthresholds,
				"thresholds shouldn't be null");
		Assert.isLegal(!allDefinedthresholds.isEmpty(),
				"Thresholds shouldn't be empty");
		// The defined set is copied into a list so it can be sorted without touching the monitor's
		// own set.
		List<Threshold> thresholds = new ArrayList<Threshold>(allDefinedthresholds);
		Collections.sort(thresholds,
				new ThresholdComparator());
		// This is null for IP-based monitors and an instance-id set otherwise. The same set is
		// handed to every event and shrinks as instances meet thresholds.
		Set<Integer> instanceNames = getInstanceIndexes(device);
		// This flag is captured before the loop, because the set can later become empty for a
		// different reason: every instance met a threshold.
		boolean instanceBasedMonitorWithoutInstances=false;
		if(instanceNames!=null && instanceNames.isEmpty()){
			instanceBasedMonitorWithoutInstances=true;
		}
		boolean instanceBased = !device.getActiveMonitor().isIpBased();
		
		
		try {
			for (Threshold threshold : thresholds) {
				ActiveMonitorEvent activeMonitorEvent = new ActiveMonitorEvent();
				activeMonitorEvent.setActiveMonitorTypeDetails(monitorModel);
				activeMonitorEvent.setDevice(device);
				activeMonitorEvent.setInstancesToBeChecked(instanceNames);
				activeMonitorEvent.setNotificationId(threshold
						.getNotificationid());
				activeMonitorEvent.setResultToBeChecked(values);
				if (invocator != null) {
					activeMonitorEvent.setParameters(invocator.getParametes());
				}
				activeMonitorEvent.setLastSavedIpStatus(OperationalStatusManager.INSTANCE.getOperationalStatus(device.getActiveMonitor().getId(), device.getIp()));
				// Last saved per-instance statuses only apply to instance-based monitors. IP-based
				// ones get an empty map.
				Map<Integer, Short> instanceBasedOpStatus=instanceBased? 
						OperationalStatusManager.INSTANCE.getInstanceBasedOpStatus(
								device.getActiveMonitor().getId(), 
								device.getIp()):new HashMap<Integer, Short>();
				activeMonitorEvent.setLastSavedInstanceStatuses(instanceBasedOpStatus);
				activeMonitorEvent.setMonitor(device.getActiveMonitor());
				sendEventNotification(activeMonitorEvent);
				ThresholdSeverity thresholdSeverity = activeMonitorEvent
						.getThresholdSeverity();
				// A null severity means this threshold was not met, so the next one in order is
				// tried.
				if (theListener != null && thresholdSeverity!=null) {
					if (device.getActiveMonitor().isIpBased()) {
						theListener
								.onDeviceMetThresholdEvent(activeMonitorEvent
										.getThresholdSeverity(),
										activeMonitorEvent
												.getActionParameters());
						// For IP-based monitors the first met threshold is final. Returning here
						// also skips the default report below.
						return;
					} else {
						theListener
								.onInstanceMetThresholdEvent(activeMonitorEvent
										.getThresholdSeverity(),
										activeMonitorEvent
												.getActionParameters(),
										activeMonitorEvent
												.getInstancesMetThreshold());
						// Removing matched instances means a lower-ordered threshold cannot report
						// the same instance again.
						removeInstances(instanceNames,
								activeMonitorEvent.getInstancesMetThreshold());
					}
				}
			}
			// This is reached only when no threshold was met for the IP, so the device is reset to
			// default.
			if (device.getActiveMonitor().isIpBased()) {
				theListener.onDeviceMetThresholdEvent(ThresholdSeverity.Default,
						null);
				return;
			}
			// Example: with instances {1,2,3}, if a threshold matched 2, then {1,3} get Default.
			// If all three matched, the set is empty and no default call is made, unless the
			// monitor had no instances from the start.
			if(instanceBasedMonitorWithoutInstances||(instanceNames!=null && !instanceNames.isEmpty())){
				theListener.onInstanceMetThresholdEvent(
						ThresholdSeverity.Default, null, instanceNames);
			}
			return;
		} catch (Exception e) {
			// Any failure is logged and swallowed, so callers are never told that the check
			// stopped partway.
			log.error("Unable to check all the thesholds !!", e);
		}
	}

	/**
	 * This resets the observer to default severity without evaluating anything. Instance-based
	 * monitors receive their full instance-id set.
	 */
	public void setDefaultThresholds(MonitoredDevice device,
			IThresholdObserver theListener) {
		if (device.getActiveMonitor().isIpBased()) {
			theListener.onDeviceMetThresholdEvent(ThresholdSeverity.Default,
					null);
		} else {
			theListener.onInstanceMetThresholdEvent(
					ThresholdSeverity.Default, null,
					getInstanceIndexes(device));
		}		
	}

	/**
	 * Order comes from the ThresholdSeverity enum, resolved from each threshold's notification
	 * name. Elements are cast to Threshold, so only Threshold lists can be sorted with it.
	 */
	private class ThresholdComparator<T> implements Comparator<T> {

		public int compare(T o1, T o2) {
			Threshold th1 = (Threshold) o1;
			Threshold th2 = (Threshold) o2;
			ThresholdSeverity thSev1 = ThresholdSeverity
					.getThresholdSeverity(th1.getNotificationname());
			ThresholdSeverity theSev2 = ThresholdSeverity
					.getThresholdSeverity(th2.getNotificationname());
			return thSev1.compareTo(theSev2);
		}
	}

	private void removeInstances(Set<Integer> instanceNames,
			Set<Integer> instancesMetThreshold) {
		if (instancesMetThreshold == null) {
			return;
		}
		for (Integer instance : instancesMetThreshold) {
			instanceNames.remove(instance);
		}
	}

	/**
	 * Returning null rather than an empty set is how the rest of the class tells IP-based monitors
	 * apart.
	 */
	private static Set<Integer> getInstanceIndexes(MonitoredDevice device) {
		if (device.getActiveMonitor().isIpBased()) {
			return null;
		}
		Set<Integer> result = new HashSet<Integer>();
		Set<MonitoredIntance> monitoredInstances = device.getMonitoredInstances();
		for (MonitoredIntance monitoredIntance : monitoredInstances) {
			result.add(monitoredIntance.getInstanceId());
		}
		return result;
	}

	private void sendEventNotification(ActiveMonitorEvent activeMonitorEvent) {
		if(log.isInfoEnabled()){
			log.info("2-  Trying to send an event to the notification in order to notify the user if any theshold happens");
		}
		// The standard device parameters are merged into the event before it is wrapped, so the
		// notification handlers can see them.
		Map<String, Object> actionParameters = getStandardParameters(activeMonitorEvent);
		activeMonitorEvent.addToActionParameters(actionParameters);
		RunServerNotificationsEvent notificationEvent = new RunServerNotificationsEvent(
				activeMonitorEvent);
		// Checked at once, as the severity is read back after the send.
		notificationEvent.setSynchronous(true);
		if(log.isInfoEnabled()){
			log.info("           Sending the event to notification system has been done successfully..");
		}
		// A send failure is logged and not rethrown, so the threshold loop moves on to the next
		// threshold.
		try {
			EventManager.getInstance().sendServerEvent(notificationEvent);
		} catch (Exception e) {
			log.error("Unable to send event notification for ip " + activeMonitorEvent.getDevice().getIp() + " for monitor '" + activeMonitorEvent.getDevice().getActiveMonitor().getName() + "'", e);
		}
	}
	
	private Map<String, Object> getStandardParameters(ActiveMonitorEvent event){
		Map<String, Object> result = event.getActionParameters() == null ? 
				new HashMap<String, Object>() : event.getActionParameters();
		result.put("AM_IP", event.getDevice().getIp());
		result.put("AM_HOST_NAME", event.getDevice().getName() == null ? 
				event.getDevice().getIp() : event.getDevice().getName());
		result.put("AM_NAME", event.getDevice().getActiveMonitor().getName());
		return result;
	}

}
