/*
 * Turns each monitor into a MonitorJob, gives it one rule from a fixed pool and schedules it after
 * a short random delay.
 */
package ae.galdetor.arena.am.server.runtime.internal;

import ae.galdetor.arena.am.server.runtime.IMonitorJobManager;
import ae.galdetor.arena.am.server.runtime.IMonitorRunnable;
import ae.galdetor.arena.common.jobs.MutexRule;

import java.util.Date;
import java.util.Random;

public class MonitorJobManager implements IMonitorJobManager{

	private static final int MAX_DELAY = 1500;
	private static final Random RANDOM = new Random((long) (100 + 8888 * Math.random()));
	static final int MAX_CAPACITY = 200;
	/**
	 * Filled once by the constructor; the 201st scheduled monitor, at index 200, gets rules[0]
	 * again.
	 */
	MutexRule[] rules = new MutexRule[MAX_CAPACITY];
	volatile int index = 0;
	
	public MonitorJobManager() {
		for (int i = 0; i < rules.length; i++) {
			rules[i] = new MutexRule();
		}
	}
	
	@Override
	public int scheduleMonitor(IMonitorRunnable monitor, Date deadline){
		MonitorJob job = new MonitorJob(monitor, deadline);
		// jobs sharing a rule run one after another; rules are handed out round-robin
		job.setRule(rules[Math.abs(index++ % rules.length)]);
		job.schedule(getRandomDelay(MAX_DELAY));
		return 0;
	}

	private static long getRandomDelay(int maxDelay) {
		// The remainder lies between -1499 and 1499, so abs gives 0 to 1499 ms; nextInt -3200
		// gives 200.
		return Math.abs(RANDOM.nextInt() % maxDelay);
	}

}
