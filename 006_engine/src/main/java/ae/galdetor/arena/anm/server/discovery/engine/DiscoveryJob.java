package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * An Eclipse Job whose lifecycle is reported to its manager: it is registered when scheduled and
 * finished when done.
 */
public abstract class DiscoveryJob extends Job {

	private static final Log log = DiscoveryLog.log;
	
	protected DiscoveryJobManager discoveryJobManager;
	
	private boolean canRun = true;
	
	private IDiscoveryProtocol discoveryProtocol = null;
	
	public DiscoveryJob (DiscoveryJobManager discoveryJobManager, String name) {
		super(name);
		this.discoveryJobManager = discoveryJobManager;
		// This is a snapshot taken at construction, so a job created while discovery is not
		// running cancels itself when scheduled.
		this.canRun = discoveryJobManager.isDiscoveryRunning();
		addJobChangeListener(new DiscoveryJobChangeAdapter(this));
	}
	
	class DiscoveryJobChangeAdapter extends JobChangeAdapter {

		private DiscoveryJob discoveryJob;
		
		private DiscoveryJobChangeAdapter(DiscoveryJob discoveryJob) {
			this.discoveryJob = discoveryJob;
		}

		@Override
		public void scheduled(IJobChangeEvent event) {
			if (canRun == false) {
				// the job was cancelled by request
				DiscoveryJob.this.cancel();
			} else {
				DiscoveryJob.this.discoveryJobManager.register(discoveryJob);
				if (discoveryProtocol != null) {
					discoveryProtocol.run();
				}
			}
		}

		@Override
		public void done(IJobChangeEvent event) {
			if (event.getResult().isOK()) {
				log.info("Discovery Job: " + DiscoveryJob.this.getName() + " successfully completed.");
			} else {
				log.warn("Discovery job " + DiscoveryJob.this.getName() + " was forced to stop!",event.getJob().getResult().getException());
			}
			// postDone runs before the manager is told the job finished, on success and failure
			// alike.
			DiscoveryJob.this.postDone();
			DiscoveryJob.this.discoveryJobManager.finish(discoveryJob);
		}
		
	}
	
	public void postDone() {
	
	}
	
	public void setCanceled(){
		this.canRun = false;
	}
	
	protected IStatus canceled() {
		return Status.CANCEL_STATUS;
	}

	public boolean canRun() {
		return canRun;
	}
	
	/** 
	 * Report a lap of this job to the manager.
	 */
	public void lap() {		
		discoveryJobManager.lap(this);
	}
	
	/**
	 * Stop the job if it is running: cancel it, or flag it to stop by itself
	 * when it cannot be cancelled right away.
	 */
	public void stop() {
		if (getState() == DiscoveryJob.RUNNING) {
			// Job.cancel returns false for a running job that cannot stop at once. The flag then
			// lets the job's work check canRun() and stop itself.
			if (!cancel()) {
				// the job could not be cancelled, so mark it to stop on its own
				setCanceled();
			} else {
				// the job was cancelled, put it to sleep
				sleep();
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hash both come from toString, so jobs with the same text count as one entry
		// in hashed collections.
		return obj == null ? false : obj.toString().equals(this.toString());
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}

	public DiscoveryJobManager getManager() {
		return this.discoveryJobManager;
	}

	public void freeze() {
		discoveryJobManager.freeze(this);
	}
	
}
