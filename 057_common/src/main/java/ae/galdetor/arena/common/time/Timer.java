package ae.galdetor.arena.common.time;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures elapsed time in seconds: one anonymous run (start/stop/getDuration) and any number of
 * runs kept by key (start(key)/stop(key)/getDuration(key)).
 */
public class Timer {

	private long start;

	private long stop;

	private final Map<Object, long[]> runs = new HashMap<Object, long[]>();

	public void start() {
		start = System.currentTimeMillis();
		stop = 0;
	}

	public void stop() {
		stop = System.currentTimeMillis();
	}

	/** Seconds between start and stop (or now, while running). */
	public double getDuration() {
		return ((stop == 0 ? System.currentTimeMillis() : stop) - start) / 1000.0;
	}

	/** Milliseconds between start and stop (or now, while running). */
	public Long getDurationInMillisecond() {
		return (stop == 0 ? System.currentTimeMillis() : stop) - start;
	}

	public synchronized void start(Object key) {
		runs.put(key, new long[] { System.currentTimeMillis(), 0 });
	}

	public synchronized void stop(Object key) {
		long[] run = runs.get(key);
		if (run != null)
			run[1] = System.currentTimeMillis();
	}

	public synchronized boolean contains(Object key) {
		return runs.containsKey(key);
	}

	/** Seconds of the keyed run; the run is forgotten once it has stopped and been read. */
	public synchronized double getDuration(Object key) {
		long[] run = runs.get(key);
		if (run == null)
			return 0;
		if (run[1] != 0)
			runs.remove(key);
		return ((run[1] == 0 ? System.currentTimeMillis() : run[1]) - run[0]) / 1000.0;
	}
}
