package ae.galdetor.arena.am.server.persistence.internal;

import ae.galdetor.arena.am.server.persistence.IMonitorPersistenceManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.configurationManager.db.model.MonitorStorageMetaData;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.RrdDs;
import ae.galdetor.arena.networkManager.common.activeMonitor.rrd.EConsolFunction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.rrd4j.core.RrdBackendFactory;
import org.rrd4j.core.RrdDb;
import org.rrd4j.core.RrdRandomAccessFileBackendFactory;

/**
 * Round robin files (rrd4j) under user.dir/RRD: a monitor's values on a device in
 * RRD/&lt;monitor id&gt;/&lt;ip&gt;.rrd, other storages under the name they are given.
 * Operations on the files are serialized.
 */
public class MonitorPersistenceManager implements IMonitorPersistenceManager {

	private static final Log LOG = LogFactory.getLog("root." + MonitorPersistenceManager.class.getName());

	private final File root;
	private final RrdBackendFactory factory = new RrdRandomAccessFileBackendFactory();

	public MonitorPersistenceManager() throws IOException {
		root = new File(System.getProperty("user.dir"), "RRD");
		if (!root.isDirectory() && !root.mkdirs()) {
			throw new IOException("Unable to create the RRD folder " + root.getAbsolutePath());
		}
	}

	@Override
	public String getRootPathFile() {
		return root.getAbsolutePath();
	}

	/**
	 * The file of a monitor on a device; colons of IPv6 addresses become underscores.
	 */
	public String generatetRRDFilename(String monitorId, String ip) {
		return new File(new File(root, monitorId), ip.replace(':', '_') + ".rrd").getAbsolutePath();
	}

	private String pathOf(String rrdName) {
		return new File(root, rrdName).getAbsolutePath();
	}

	@Override
	public void createHistoryStorage(String ip, int interval, String monitorId, String dsName, double minValue,
			double maxValue, EDsType type, Date startDate) throws ArenaException {
		create(generatetRRDFilename(monitorId, ip), interval,
				Collections.singletonList(new RrdDs(dsName, type, minValue, maxValue)), startDate);
	}

	@Override
	public void createHistoryStorage(String ip, int interval, String monitorId, Collection<String> instances,
			Double minValue, Double maxValue, EDsType type, Date startDate) throws ArenaException {
		List<RrdDs> dataSources = new ArrayList<RrdDs>();
		for (String instance : instances) {
			dataSources.add(new RrdDs(instance, type, minValue == null ? Double.NaN : minValue,
					maxValue == null ? Double.NaN : maxValue));
		}
		create(generatetRRDFilename(monitorId, ip), interval, dataSources, startDate);
	}

	@Override
	public synchronized void createHistoryStorage(String rrdName, int intervalInSeconds, Collection<RrdDs> dataSources,
			Date startDate) throws ArenaException {
		if (!new File(pathOf(rrdName)).exists()) {
			create(pathOf(rrdName), intervalInSeconds, dataSources, startDate);
		}
	}

	/**
	 * Creates the file anew, replacing an older one of that path.
	 */
	private synchronized void create(String path, long step, Collection<RrdDs> dataSources, Date startDate)
			throws ArenaException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		if (file.exists() && !file.delete()) {
			throw new ArenaException("Unable to replace the RRD file " + path);
		}
		try {
			RrdStore.create(RrdStore.createDef(path, step, dataSources, startDate), factory).close();
		} catch (IOException e) {
			throw new ArenaException("Unable to create the RRD file " + path, e);
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("RRD storage created: " + path);
		}
	}

	@Override
	public synchronized void releaseDeviceStorage(String monitorId, String ip) throws ArenaException {
		File file = new File(generatetRRDFilename(monitorId, ip));
		if (file.exists() && !file.delete()) {
			throw new ArenaException("Unable to delete the RRD file " + file.getAbsolutePath());
		}
	}

	@Override
	public double storeValue(String monitorId, IpAddress ip, String dsName, Number value, Date date)
			throws ArenaException {
		Map<String, Number> values = new LinkedHashMap<String, Number>();
		values.put(dsName, value);
		return store(generatetRRDFilename(monitorId, ip.toString()), values, date).get(dsName).doubleValue();
	}

	@Override
	public double[] storeValues(String monitorId, IpAddress ip, Map values, Date date) throws ArenaException {
		Map<String, Number> named = toNamed(values);
		Map<String, Number> stored = store(generatetRRDFilename(monitorId, ip.toString()), named, date);
		double[] result = new double[named.size()];
		int i = 0;
		for (String name : named.keySet()) {
			result[i++] = stored.get(name).doubleValue();
		}
		return result;
	}

	@Override
	public Map<String, Number> storeValuesToRRD(String rrdName, Map values, Date date) throws ArenaException {
		return store(pathOf(rrdName), toNamed(values), date);
	}

	/**
	 * The keys as data source names, the values as numbers (a value that is no number and doesn't
	 * parse counts as unknown).
	 */
	private static Map<String, Number> toNamed(Map<?, ?> values) {
		Map<String, Number> named = new LinkedHashMap<String, Number>();
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			Object value = entry.getValue();
			Number number;
			if (value instanceof Number) {
				number = (Number) value;
			} else {
				try {
					number = Double.valueOf(String.valueOf(value));
				} catch (NumberFormatException e) {
					number = Double.NaN;
				}
			}
			named.put(String.valueOf(entry.getKey()), number);
		}
		return named;
	}

	private synchronized Map<String, Number> store(String path, Map<String, Number> values, Date date)
			throws ArenaException {
		if (!new File(path).exists()) {
			throw new ArenaException("No RRD storage at " + path);
		}
		try (RrdDb db = RrdStore.open(path, factory)) {
			return RrdStore.store(db, values, date);
		} catch (IOException e) {
			throw new ArenaException("Unable to store the values in " + path, e);
		}
	}

	@Override
	public Map<Date, Number> retrieveValues(EConsolFunction function, String monitorId, IpAddress ip, String dsName,
			Date startDate, Date endDate) throws IOException {
		return fetch(generatetRRDFilename(monitorId, ip.toString()), function, dsName, startDate, endDate);
	}

	@Override
	public Map<Object, Map<Date, Number>> retrieveValues(EConsolFunction function, String monitorId, IpAddress ip,
			String[] dsNames, Date startDate, Date endDate) throws IOException {
		Map<Object, Map<Date, Number>> result = new LinkedHashMap<Object, Map<Date, Number>>();
		for (String dsName : dsNames) {
			result.put(dsName, fetch(generatetRRDFilename(monitorId, ip.toString()), function, dsName, startDate,
					endDate));
		}
		return result;
	}

	@Override
	public Map<Date, Number> retrieveValues(EConsolFunction function, String rrdName, String dsName, Date startDate,
			Date endDate) throws IOException {
		return fetch(pathOf(rrdName), function, dsName, startDate, endDate);
	}

	private synchronized Map<Date, Number> fetch(String path, EConsolFunction function, String dsName,
			Date startDate, Date endDate) throws IOException {
		if (!new File(path).exists()) {
			throw new IOException("No RRD storage at " + path);
		}
		try (RrdDb db = RrdStore.open(path, factory)) {
			return RrdStore.fetch(db, function, dsName, startDate, endDate);
		}
	}

	@Override
	public MonitorStorageMetaData getStorageMetaData(String monitorId, String ip) throws IOException {
		return metaData(generatetRRDFilename(monitorId, ip));
	}

	@Override
	public MonitorStorageMetaData getStorageMetaData(String rrdName) throws IOException {
		return metaData(pathOf(rrdName));
	}

	private synchronized MonitorStorageMetaData metaData(String path) throws IOException {
		if (!new File(path).exists()) {
			throw new IOException("No RRD storage at " + path);
		}
		try (RrdDb db = RrdStore.open(path, factory)) {
			return new MonitorStorageMetaData(path, db.getRrdDef().getStep(), new Date(db.getLastUpdateTime() * 1000),
					Arrays.asList(db.getDsNames()));
		}
	}
}
