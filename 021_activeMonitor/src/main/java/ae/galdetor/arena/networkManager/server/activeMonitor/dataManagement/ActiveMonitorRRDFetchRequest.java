/*
 * Static helpers that read stored time series and storage metadata for active monitors through the
 * ActiveMonitorManager's persistence manager. Each values lookup first finds the monitor model by
 * type id, then turns the address into an IPv6 object if it has a colon and IPv4 otherwise.
 * Failures inside the lookup are logged and rethrown as UnavailableDataException; a missing model
 * is reported by the Assert before that try, so it is not wrapped.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.am.server.engine.ActiveMonitorManager;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.db.model.MonitorStorageMetaData;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.IpAddressV4;
import ae.galdetor.arena.core.IpAddressV6;
import ae.galdetor.arena.db.exception.UnavailableDataException;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.activeMonitor.rrd.EConsolFunction;
import ae.galdetor.arena.networkManager.db.dao.MonitoredIntanceDAO;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorExtensionProvider;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class ActiveMonitorRRDFetchRequest {
	private static final Log LOG = ActiveMonitorLog.LOG;

	/**
	 * Averaged values of one monitor on one device, keyed by instance; the private overload
	 * decides the keys.
	 */
	public static Map<Object, Map<Date, Number>> retrieveValues(String ipAddress, String monitorTypeId,
			Long linkToTheMonitorID, Date startDate, Date endDate) throws UnavailableDataException {
		return retrieveValues(EConsolFunction.AVERAGE, ipAddress, monitorTypeId, linkToTheMonitorID,
				startDate, endDate);
	}

	/**
	 * Averaged values of a single interface index of one monitor on one device, as a date-to-value
	 * map.
	 */
	public static Map<Date, Number> retrieveValuesOfIff(String ipAddress, String monitorTypeId,
			Long monitorId, String interfaceIndex, Date startDate, Date endDate)
			throws UnavailableDataException {
		return retrieveValuesOfInterface(EConsolFunction.AVERAGE, ipAddress, monitorTypeId, monitorId, interfaceIndex,
				startDate, endDate);
	}

	private static Map<Date, Number> retrieveValuesOfInterface(EConsolFunction average,
			String ipAddress, String monitorTypeId, Long monitorId, String interfaceIndex,
			Date startDate, Date endDate) throws UnavailableDataException {
		ActiveMonitorModel activeMonitorModel = ActiveMonitorExtensionProvider.getInstance()
				.getActiveMonitorModelById(monitorTypeId);
		Assert.isNotNull(activeMonitorModel, new StringBuilder(
				"Can't find the model of [").append(monitorTypeId).append(" ]").toString());

		Double min = activeMonitorModel.getMinValue();
		if (min == null) {
			min = Double.NaN;
		}
		Double max = activeMonitorModel.getMaxValue();
		if (max == null) {
			max = Double.NaN;
		}

		try {
			// The monitor id, as a string, is the storage key. Any colon in the address means
			// IPv6; otherwise it is parsed as IPv4.
			return ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
					.retrieveValues(EConsolFunction.AVERAGE,
							monitorId.toString(),
							ipAddress.contains(":") ? new IpAddressV6(ipAddress) : new IpAddressV4(ipAddress),
							interfaceIndex,
							startDate,
							endDate);
		} catch (Exception e) {
			LOG.error("Unable to retrieve the RRD values", e);
			throw new UnavailableDataException(e);
		}
	}

	/**
	 * Passes through to the persistence manager; an IOException is logged with the monitor id and
	 * IP and rethrown as UnavailableDataException built from the exception's cause.
	 */
	public static MonitorStorageMetaData getStorageMetaData(String monitorId, String ip)
			throws UnavailableDataException {
		MonitorStorageMetaData result = null;
		try {
			result = ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
					.getStorageMetaData(monitorId, ip);
		} catch (IOException e) {
			LOG.error(new StringBuilder("Unable to retrieve the meta data for monitor id ")
					.append(monitorId).append(" and IP ").append(ip).toString(), e);
			throw new UnavailableDataException(e.getCause());
		}
		return result;
	}

	private static Map<Object, Map<Date, Number>> retrieveValues(EConsolFunction function, String ip,
			String monitorTypeId, Long linkToTheMonitorID, Date startDate, Date endDate)
			throws UnavailableDataException {
		ActiveMonitorModel activeMonitorModel = ActiveMonitorExtensionProvider.getInstance()
				.getActiveMonitorModelById(monitorTypeId);
		Assert.isNotNull(activeMonitorModel, new StringBuilder(
				"Can't find the model of [").append(monitorTypeId).append(" ]").toString());
		Double min = activeMonitorModel.getMinValue();
		if (min == null) {
			min = Double.NaN;
		}
		Double max = activeMonitorModel.getMaxValue();
		if (max == null) {
			max = Double.NaN;
		}
		// A model that leaves ipBased unset counts as IP-based.
		Boolean modelIpBased = activeMonitorModel.getIpBased();
		boolean ipBased = modelIpBased == null ? true : modelIpBased;
		try {
			Map<Object, Map<Date, Number>> result = new HashMap<Object, Map<Date, Number>>();
			IpAddress ipAddress = null;
			if (ip.contains(":")) {
				ipAddress = new IpAddressV6(ip);
			} else {
				ipAddress = new IpAddressV4(ip);
			}
			// IP-based monitors have one series, stored and returned under the monitor id's string
			// as both key and instance, so id 42 gives a map whose single key is "42".
			if (ipBased) {
				Map<Date, Number> retrievedValues = ActiveMonitorManager.getInstance()
						.getMonitorPersistenceManager().retrieveValues(
								EConsolFunction.AVERAGE,
								linkToTheMonitorID.toString(),
								ipAddress,
								linkToTheMonitorID.toString(),
								startDate,
								endDate);
				result.put(linkToTheMonitorID.toString(), retrievedValues);
			} else {
				// otherwise retrieve the values of all the monitored indexes
				List<String> allMonitoredInstancesIndexesOfDevice = MonitoredIntanceDAO.getInstance()
						.getAllMonitoredInstancesIndexesOfDevice(ip, linkToTheMonitorID);
				// Sorted as strings, so indexes "2" and "10" come back as "10", "2"; the sorted
				// array goes to the persistence manager, whose returned map replaces result.
				Collections.sort(allMonitoredInstancesIndexesOfDevice);
				result = ActiveMonitorManager.getInstance()
						.getMonitorPersistenceManager()
						.retrieveValues(
								function,
								linkToTheMonitorID.toString(),
								ipAddress,
								allMonitoredInstancesIndexesOfDevice.toArray(new String[0]),
								startDate,
								endDate);
			}
			return result;
		} catch (Exception e) {
			// Covers address parsing as well as the fetch, so a malformed IP also surfaces as
			// UnavailableDataException.
			LOG.error("Unable to retrieve the RRD values", e);
			throw new UnavailableDataException(e);
		}
	}
}
