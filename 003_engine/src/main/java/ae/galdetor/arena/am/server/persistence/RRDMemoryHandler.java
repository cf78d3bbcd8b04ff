package ae.galdetor.arena.am.server.persistence;

import ae.galdetor.arena.am.server.persistence.internal.RrdStore;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.RrdDs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.rrd4j.core.RrdBackendFactory;
import org.rrd4j.core.RrdDb;
import org.rrd4j.core.RrdMemoryBackendFactory;
import org.rrd4j.core.RrdRandomAccessFileBackendFactory;

/**
 * Round robin storages of one set of data sources, one per instance, kept open while monitoring
 * runs: in memory or in files, as the backend says.
 */
public class RRDMemoryHandler {

	private final List<RrdDs> dataSources = new ArrayList<RrdDs>();
	private final RrdBackendFactory factory;
	private final Map<String, RrdDb> storages = new HashMap<String, RrdDb>();

	public RRDMemoryHandler(List<MonitoredPropertyDataSource> dataSources, ERrdBackendStorage backEndStrategy) {
		for (MonitoredPropertyDataSource ds : dataSources) {
			this.dataSources.add(new RrdDs(ds.getDisplayName(), ds.getType(), Double.NaN, Double.NaN));
		}
		factory = backEndStrategy == ERrdBackendStorage.MEMORY ? new RrdMemoryBackendFactory()
				: new RrdRandomAccessFileBackendFactory();
	}

	/**
	 * Creates the storage of an instance at that path with a step of the interval (seconds).
	 * With keepExisting, a file storage already at that path is opened instead.
	 */
	public synchronized void createRRDDef(String path, long interval, String instanceName, boolean keepExisting)
			throws IOException {
		RrdDb db;
		File file = new File(path);
		if (keepExisting && factory instanceof RrdRandomAccessFileBackendFactory && file.exists()) {
			db = RrdStore.open(path, factory);
		} else {
			if (factory instanceof RrdRandomAccessFileBackendFactory) {
				file.getParentFile().mkdirs();
				file.delete();
			}
			db = RrdStore.create(RrdStore.createDef(path, interval, dataSources, null), factory);
		}
		RrdDb old = storages.put(instanceName, db);
		if (old != null) {
			old.close();
		}
	}

	/**
	 * Stores the values of one instance (keyed by data source name); returns them as stored.
	 */
	public synchronized Map<String, Number> storeValues(String instance, Map<String, Number> val, Date date)
			throws ArenaException {
		RrdDb db = storages.get(instance);
		if (db == null) {
			throw new ArenaException("No RRD storage for instance " + instance);
		}
		try {
			return RrdStore.store(db, val, date);
		} catch (IOException e) {
			throw new ArenaException("Unable to store the values of instance " + instance, e);
		}
	}

	/**
	 * Closes every storage; storages in memory are gone with it.
	 */
	public synchronized void releaseResources(ERrdBackendStorage backEndStrategy) {
		for (RrdDb db : storages.values()) {
			try {
				db.close();
			} catch (IOException e) {
				// closing is best effort
			}
		}
		storages.clear();
	}
}
