package ae.galdetor.arena.common.jobs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Runs a list of jobs with at most a given number of them at the same time. {@link #manage()}
 * schedules the jobs in list order and returns when all of them have finished.
 */
public class SimultaneousJobManager {

	private static final Log log = LogFactory.getLog("root." + SimultaneousJobManager.class.getName());

	private final int maxJobs;

	private final List<Job> jobs;

	public SimultaneousJobManager(int maxJobs, List<Job> jobs) {
		this.maxJobs = Math.max(1, maxJobs);
		this.jobs = new ArrayList<Job>(jobs);
	}

	public void manage() {
		final Semaphore slots = new Semaphore(maxJobs);
		JobChangeAdapter release = new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				event.getJob().removeJobChangeListener(this);
				slots.release();
			}
		};
		try {
			for (Job job : jobs) {
				slots.acquire();
				job.addJobChangeListener(release);
				job.schedule();
			}
			slots.acquire(maxJobs);
			slots.release(maxJobs);
		} catch (InterruptedException e) {
			log.warn("Interrupted while running the jobs", e);
			Thread.currentThread().interrupt();
		}
	}
}
