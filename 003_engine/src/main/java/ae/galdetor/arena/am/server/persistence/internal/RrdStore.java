package ae.galdetor.arena.am.server.persistence.internal;

import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.RrdDs;
import ae.galdetor.arena.networkManager.common.activeMonitor.rrd.EConsolFunction;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.rrd4j.ConsolFun;
import org.rrd4j.DsType;
import org.rrd4j.core.Datasource;
import org.rrd4j.core.FetchData;
import org.rrd4j.core.RrdBackendFactory;
import org.rrd4j.core.RrdDb;
import org.rrd4j.core.RrdDef;
import org.rrd4j.core.Sample;

/**
 * The round robin operations (rrd4j) shared by the persistence manager and the memory handler.
 */
public final class RrdStore {

	private RrdStore() {
	}

	/**
	 * A definition with one data source per entry, a heartbeat of two steps, one day of single
	 * steps (at least 600 points), a month of hours and a year of days.
	 */
	public static RrdDef createDef(String path, long step, Collection<RrdDs> dataSources, Date startDate) {
		step = Math.max(1, step);
		RrdDef def = new RrdDef(path, step);
		def.setStartTime(startDate == null ? System.currentTimeMillis() / 1000 - 1 : startDate.getTime() / 1000);
		for (RrdDs ds : dataSources) {
			def.addDatasource(ds.getName(), toDsType(ds.getType()), step * 2, ds.getMinValue(), ds.getMaxValue());
		}
		int dayRows = (int) Math.max(600, 86400 / step);
		int hourSteps = (int) Math.max(1, 3600 / step);
		int daySteps = (int) Math.max(1, 86400 / step);
		for (ConsolFun fun : new ConsolFun[] { ConsolFun.AVERAGE, ConsolFun.MIN, ConsolFun.MAX, ConsolFun.LAST }) {
			def.addArchive(fun, 0.5, 1, Math.min(dayRows, 5000));
		}
		for (ConsolFun fun : new ConsolFun[] { ConsolFun.AVERAGE, ConsolFun.LAST }) {
			if (hourSteps > 1) {
				def.addArchive(fun, 0.5, hourSteps, 31 * 24);
			}
			if (daySteps > 1) {
				def.addArchive(fun, 0.5, daySteps, 365);
			}
		}
		return def;
	}

	public static RrdDb create(RrdDef def, RrdBackendFactory factory) throws IOException {
		return RrdDb.getBuilder().setRrdDef(def).setBackendFactory(factory).build();
	}

	public static RrdDb open(String path, RrdBackendFactory factory) throws IOException {
		return RrdDb.getBuilder().setPath(path).setBackendFactory(factory).build();
	}

	/**
	 * Stores the values of one time, each under the data source of its key (keys the storage has
	 * not are left out), and returns what each value counts as: the value itself for a gauge, the
	 * rate per second since the last store for the other kinds, NaN when it can't be computed or
	 * lies out of the data source's range. A time not after the last store stores nothing.
	 */
	public static Map<String, Number> store(RrdDb db, Map<String, ? extends Number> values, Date date)
			throws IOException {
		Map<String, Number> result = new LinkedHashMap<String, Number>();
		long time = (date == null ? System.currentTimeMillis() : date.getTime()) / 1000;
		long last = db.getLastUpdateTime();
		Sample sample = db.createSample(time);
		boolean any = false;
		for (Map.Entry<String, ? extends Number> entry : values.entrySet()) {
			String name = entry.getKey();
			if (!hasDs(db, name)) {
				result.put(name, Double.NaN);
				continue;
			}
			double value = entry.getValue() == null ? Double.NaN : entry.getValue().doubleValue();
			Datasource ds = db.getDatasource(name);
			double stored = computeStored(ds, value, time, last);
			result.put(name, stored);
			if (time > last) {
				sample.setValue(name, value);
				any = true;
			}
		}
		if (any) {
			sample.update();
		}
		return result;
	}

	private static double computeStored(Datasource ds, double value, long time, long last) throws IOException {
		double computed;
		long elapsed = time - last;
		switch (ds.getType()) {
		case GAUGE:
			computed = value;
			break;
		case ABSOLUTE:
			computed = elapsed > 0 ? value / elapsed : Double.NaN;
			break;
		default:
			double previous = ds.getLastValue();
			computed = elapsed > 0 && !Double.isNaN(previous) ? (value - previous) / elapsed : Double.NaN;
			if (ds.getType() == DsType.COUNTER && computed < 0) {
				computed = Double.NaN;
			}
		}
		if ((!Double.isNaN(ds.getMinValue()) && computed < ds.getMinValue())
				|| (!Double.isNaN(ds.getMaxValue()) && computed > ds.getMaxValue())) {
			return Double.NaN;
		}
		return computed;
	}

	/**
	 * The known points of one data source between the two times, oldest first.
	 */
	public static Map<Date, Number> fetch(RrdDb db, EConsolFunction function, String dsName, Date startDate,
			Date endDate) throws IOException {
		Map<Date, Number> result = new LinkedHashMap<Date, Number>();
		if (!hasDs(db, dsName)) {
			return result;
		}
		long start = startDate.getTime() / 1000;
		long end = Math.max(start + 1, endDate.getTime() / 1000);
		FetchData data = db.createFetchRequest(ConsolFun.valueOf(function.name()), start, end).fetchData();
		long[] times = data.getTimestamps();
		double[] values = data.getValues(dsName);
		for (int i = 0; i < times.length; i++) {
			if (!Double.isNaN(values[i])) {
				result.put(new Date(times[i] * 1000), values[i]);
			}
		}
		return result;
	}

	static boolean hasDs(RrdDb db, String name) throws IOException {
		return Arrays.asList(db.getDsNames()).contains(name);
	}

	static DsType toDsType(EDsType type) {
		return type == null ? DsType.COUNTER : DsType.valueOf(type.name());
	}
}
