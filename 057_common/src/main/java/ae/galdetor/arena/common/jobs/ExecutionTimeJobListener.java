package ae.galdetor.arena.common.jobs;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Logs how long each run of the job it listens to took.
 */
public class ExecutionTimeJobListener extends JobChangeAdapter implements IArenaRunnableListener {

	private static final Log LOG = LogFactory.getLog("root." + ExecutionTimeJobListener.class.getName());

	private long start;

	@Override
	public void running(IJobChangeEvent event) {
		start = System.currentTimeMillis();
	}

	@Override
	public void done(IJobChangeEvent event) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(new StringBuilder("Job '").append(event.getJob().getName()).append("' took ")
					.append(System.currentTimeMillis() - start).append(" ms").toString());
		}
	}
}
