package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.time.Timer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Tracks the registered discovery jobs, times a whole run from the first register() to the last
 * finish(), and can put one job to sleep until another job finishes.
 */
public abstract class DiscoveryJobManager
{
	private static final Log log = DiscoveryLog.log;
	
	/** Current discovery jobs */
	private List<DiscoveryJob> discoveryJobs = new ArrayList<DiscoveryJob>();
	
	/** The job that is currently frozen */
	private DiscoveryJob frozen = null;
	
	/** Used for telling who defrosts a job */
	private DiscoveryJob defroster = null;
	
	/** Times the manager run and the single jobs */
	private Timer timer;
	
	/** Count the jobs */
	private int jobCounter = 0;
	
	/** The maximum number of jobs registered at the same time */
	private int maxSimultaneousJobs = 0;
	
	/** The names of the registered jobs */
	private List<String> jobNames;
	
	/** The name of this job manager */
	private String name = "Discovery Job Manager";
	
	protected boolean manuallyStopped;
	
	
	protected DiscoveryJobManager(String name)
	{
		this.name = name;
		this.timer = new Timer();
		this.jobNames = new ArrayList<String>();
	}

	
	/**
	 * Adds a new discovery job to the end of the list.
	 *
	 * @param discoveryJob the discovery job to add
	 */
	public synchronized void register(DiscoveryJob discoveryJob)
	{
		discoveryJobs.add(discoveryJob);
		jobCounter++;
		jobNames.add(discoveryJob.getName());
		log.debug("add discovery job " + discoveryJob.getName());
		// Only the first job into an empty list starts the run: the overall timer restarts and the
		// counter is reset, so the totals cover one run from empty to empty.
		if(discoveryJobs.size() == 1) started();
		// The peak only ever rises; started() does not reset it, so it spans every run of this
		// manager.
		if(discoveryJobs.size() > maxSimultaneousJobs) maxSimultaneousJobs = discoveryJobs.size();
	}

	
	/**
	 * Removes this job from the list.
	 *
	 * @param discoveryJob the finished job
	 */
	public synchronized void finish(DiscoveryJob discoveryJob)
	{
		discoveryJobs.remove(discoveryJob);
		jobNames.remove(discoveryJob.getName());
		finished(discoveryJob);
		
		// Only the job passed to defrost() wakes the frozen job when it finishes.
		if(defroster != null && defroster == discoveryJob) resume();
		// This runs whenever the list is empty after the removal, even if the removed job was
		// never in it.
		if(discoveryJobs.isEmpty()) finished();
	}
	
	
	/**
	 * Debug the time spent for this discovery job.
	 */
	private void finished(DiscoveryJob discoveryJob)
	{
		// Only jobs started through lap() have a timer entry; other jobs finish without a duration
		// being logged.
		if(timer.contains(discoveryJob))
		{			
			timer.stop(discoveryJob);
			if(log.isInfoEnabled()) log.info(discoveryJob.getName() + " took: " + timer.getDuration(discoveryJob) + " seconds");
		}
	}
	
	
	/**
	 * Temporarily bunch two or more jobs together, thus
	 * preserving memory usage.
	 * 
	 * This method is only useful if there is a DiscoveryJob defrosted.
	 * 
	 * @param frozen the available job that can freeze the other
	 */
	public void freeze(DiscoveryJob frozen) 
	{
		// The job is frozen only when a defroster is set and running; otherwise the call
		// does nothing and the job keeps running.
		if(defroster != null && defroster.getState() == DiscoveryJob.RUNNING)
		{
			this.frozen = frozen;
			this.frozen.sleep();
		}
	}

	
	/**
	 * Defrosts the current discovery job. The preserved
	 * discovery job will continue after this job finished.
	 *
	 * @param defroster the job to undertake while
	 * the frozen one is sleeping
	 */
	public void defrost(DiscoveryJob defroster)
	{
		this.defroster = defroster;
	}
	
	
	/**
	 * Resumes the frozen discovery job.
	 */
	public void resume() 
	{
		// Nothing happens unless the frozen job is running; in that case frozen and defroster
		// both stay set.
		if(frozen != null && frozen.getState() == DiscoveryJob.RUNNING) 
		{
			frozen.wakeUp();
			frozen = null;
			defroster = null;
		}
	}

	
	/**
	 * The first job has just been started, this is when to start
	 * the timer.
	 */
	private void started()
	{
		// The counter is reset to 1, not 0, because register() has already counted this first job.
		this.jobCounter = 1;
		this.timer.start();
	}

	
	/**
	 * The last job has just been removed and this manager finished
	 * its job.
	 */
	private void finished()
	{
		discoveryStopped();
		timer.stop();
		if(log.isInfoEnabled()) log.info(this.name + " took: " + timer.getDuration() + " seconds");
		if(log.isDebugEnabled()) log.debug(this.name + " ran " + jobCounter + " discovery job(s) (maximum number of simultaneous job(s) reached: " + 
				maxSimultaneousJobs + ")");
		if(log.isTraceEnabled()) log.trace("Job(s) ran: " + jobNames);
		if(log.isTraceEnabled()) log.trace("Average time for all snmp operations: " + SnmpManager.getInstance().getAverageTime() + " seconds");
	}
	
	
	/**
	 * Debug the time spent for this discovery job.
	 */
	public void lap(DiscoveryJob discoveryJob)
	{
		timer.start(discoveryJob);
	}
	
	
	/**
	 * Implement this method to handle when discovery stopped.
	 */
	public abstract void discoveryStopped();
	
	
	public boolean isDiscoveryRunning()
	{
		return true;
	}
	
	
	/**
	 * Stops all running discovery jobs.
	 */
	public void stopAll()
	{
		if(log.isInfoEnabled()) log.info("Trying to stop " + discoveryJobs.size() + " job(s): " + snapshot());
		
		try
		{
			// All jobs are marked canceled first and given one second before stop() is called on
			// each, so this call blocks for about two seconds.
			for(DiscoveryJob discoveryJob : snapshot()) discoveryJob.setCanceled();
			interval(1000);
			for(DiscoveryJob discoveryJob : snapshot()) discoveryJob.stop();
			interval(1000);
		}
		catch(Exception e)
		{
			log.error("Failed to stop discovery!", e);
		}
	}
	
	
	private void interval(long ms)
	{
		try
		{
			// An interrupt only ends the pause early; stopAll() carries on with the next step.
			Thread.sleep(ms);
		}
		catch(InterruptedException ie)
		{
		}
	}
	
	
	private synchronized List<DiscoveryJob> snapshot()
	{
		return new ArrayList<DiscoveryJob>(discoveryJobs);
	}


	public boolean isManuallyStopped() {
		return this.manuallyStopped;
	}


	
}
