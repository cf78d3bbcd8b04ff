/*
 * Wraps a monitor runnable in a system job that records execution time and reports whether its
 * deadline still lies ahead.
 */
package ae.galdetor.arena.am.server.runtime.internal;

import ae.galdetor.arena.am.server.runtime.IMonitorRunnable;
import ae.galdetor.arena.common.jobs.ArenaJob;
import ae.galdetor.arena.common.jobs.ExecutionTimeJobListener;

import java.util.Date;

public class MonitorJob extends ArenaJob{
	private long deadline;	
	
	public MonitorJob(IMonitorRunnable runnable, Date deadline) {
		super(runnable);
		// Kept as epoch milliseconds for direct clock comparison; a null deadline throws
		// NullPointerException here.
		this.deadline = deadline.getTime();	
		setSystem(true);
		setUser(false);
		
		this.addJobChangeListener(new ExecutionTimeJobListener());		
	}
	
	/**
	 * True only strictly before the deadline, false from that millisecond on.
	 */
	public boolean shouldRun(){
		return System.currentTimeMillis() < deadline;
	}

}
