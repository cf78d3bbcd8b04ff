package ae.galdetor.arena.am.server.persistence;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.configurationManager.db.model.MonitorStorageMetaData;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.RrdDs;
import ae.galdetor.arena.networkManager.common.activeMonitor.rrd.EConsolFunction;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Keeps the polled values of the monitors in round robin files under the root folder. A monitor's
 * values on one device are in one file, with a data source per instance (the monitor id for an IP
 * based monitor); other storages are named by their path under the root.
 */
public interface IMonitorPersistenceManager {

	/** The folder holding every storage. */
	String getRootPathFile();

	/** Creates the storage of an IP-based monitor on one device, with one data source. */
	void createHistoryStorage(String ip, int interval, String monitorId, String dsName, double minValue,
			double maxValue, EDsType type, Date startDate) throws ArenaException;

	/** Creates the storage of an instance-based monitor on one device, a data source per instance. */
	void createHistoryStorage(String ip, int interval, String monitorId, Collection<String> instances,
			Double minValue, Double maxValue, EDsType type, Date startDate) throws ArenaException;

	/**
	 * Creates the storage of that name (a path under the root) with the given data sources, unless
	 * it exists already.
	 */
	void createHistoryStorage(String rrdName, int intervalInSeconds, Collection<RrdDs> dataSources, Date startDate)
			throws ArenaException;

	/** Deletes the storage of the monitor on that device. */
	void releaseDeviceStorage(String monitorId, String ip) throws ArenaException;

	/**
	 * Stores one value; returns the value as stored (the rate for counters, NaN when it can't be
	 * computed yet or lies out of range).
	 */
	double storeValue(String monitorId, IpAddress ip, String dsName, Number value, Date date) throws ArenaException;

	/** Stores a value per instance; returns the stored values in the map's order. */
	double[] storeValues(String monitorId, IpAddress ip, Map values, Date date) throws ArenaException;

	/** Stores the values into the storage of that name, keyed by data source name. */
	Map<String, Number> storeValuesToRRD(String rrdName, Map values, Date date) throws ArenaException;

	Map<Date, Number> retrieveValues(EConsolFunction function, String monitorId, IpAddress ip, String dsName,
			Date startDate, Date endDate) throws IOException;

	Map<Object, Map<Date, Number>> retrieveValues(EConsolFunction function, String monitorId, IpAddress ip,
			String[] dsNames, Date startDate, Date endDate) throws IOException;

	Map<Date, Number> retrieveValues(EConsolFunction function, String rrdName, String dsName, Date startDate,
			Date endDate) throws IOException;

	MonitorStorageMetaData getStorageMetaData(String monitorId, String ip) throws IOException;

	MonitorStorageMetaData getStorageMetaData(String rrdName) throws IOException;
}
