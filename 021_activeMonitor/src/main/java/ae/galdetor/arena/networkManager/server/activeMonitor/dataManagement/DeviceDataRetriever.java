/*
 * Fetches data from a device for an active monitor through its invocator, and wraps every failure
 * in PollingDataException after a warning. retrieveCustomInstances asks a CustomInstanceInvocator
 * for the device's ordered instances. run puts the monitor and device into the invocator's
 * parameters, reads the value by the device's IP and MAC address and passes it through the
 * invocator's optional adapter.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.CustomInstanceInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocator;
import ae.galdetor.arena.networkManager.db.core.activeMonitor.exception.PollingDataException;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorConstants;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class DeviceDataRetriever {

	private final static Log log = ActiveMonitorLog.LOG;

	public List<IInstance> retrieveCustomInstances(MonitoredDevice device, IInvocator invocator)
			throws PollingDataException {
		String ipAddress = device.getIp();

		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Trying to get the custom instances of device '").append(
					ipAddress).append("' for monitor : '").append(device.getActiveMonitor().getName()).append(
					"'").toString());
		}

		// Checked before the try, so a wrong invocator type is reported by the Assert rather than
		// wrapped in PollingDataException.
		Assert.isTrue(invocator instanceof CustomInstanceInvocator, new StringBuilder(
				"Invocator for monitor type [").append(
				device.getActiveMonitor().getActiveMonitorType().getStrpluginid()).append(
				" should extend [").append(CustomInstanceInvocator.class.getName()).append("]").toString());

		try {
			return ((CustomInstanceInvocator) invocator).getOrderedInstances(ipAddress);
		} catch (Throwable e) {
			log.warn(new StringBuilder("Unable to retrieve the custom instances of [").append(ipAddress).append(
					"] on monitor [").append(device.getActiveMonitor().getName()).append("]").toString(), e);
			throw new PollingDataException(e);
		}
	}

	public Object run(ActiveMonitor monitor, MonitoredDevice device, String macAddress, IInvocator invocator)
			throws PollingDataException {
		String ipAddress = device.getIp();

		try {

			if (log.isInfoEnabled()) {
				log.info(new StringBuilder("Trying to get the monitor value of '").append(monitor.getName()).append(
						"' from: '").append(ipAddress).append("'").toString());
			}

			// A null parameter map is replaced with a new one so the two puts below cannot fail;
			// the monitor and device go under the ActiveMonitorConstants keys.
			Map<String, Object> parameters = invocator.getParametes();
			if (parameters == null) {
				parameters = new HashMap<String, Object>();
			}
			parameters.put(ActiveMonitorConstants.ACTIVE_MONITOR_INSTANCE, monitor);
			parameters.put(ActiveMonitorConstants.ACTIVE_MONITOR_DEVICE, device);

			if (allowedType(invocator, ipAddress)) {
				// Reads using the IP and MAC stored on the device.
				Object result = invocator.retrieveValue(device.getIp(), device.getMacaddress());
				if (log.isInfoEnabled()) {
					log.info(new StringBuilder("Getting monitor value of monitor '").append(monitor.getName())
							.append("' has done successfully.. and the value is :").append(result).toString());
				}
				// With an adapter set, the caller gets the adapted value; without one, the raw
				// value.
				if (invocator.getDeviceBasedValueAdapter() != null) {
					result = invocator.getDeviceBasedValueAdapter().adapt(result);
				}
				return result;
			} else {

				log.info(new StringBuilder("the invocator ").append(invocator).append(" is not applicable for IP ")
						.append(ipAddress).append(" on monitor ").append(monitor.getName()).toString());

				return null;
			}

		} catch (Throwable e) {
			// Catches Throwable, so errors from the invocator or adapter, not only exceptions,
			// become PollingDataException.
			log.warn(new StringBuilder("data retrieval error happened on monitor '").append(monitor.getName())
					.append("' for device '").append(device.getIp()).append("'").append(e.getMessage()).toString());
			throw new PollingDataException(e);
		}
	}

	// every invocator is currently applicable to every device
	private boolean allowedType(IInvocator invocator, String ipAddress) { 
		return true;
	}

}
