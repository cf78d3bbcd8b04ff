package ae.galdetor.arena.common.jobs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * An Eclipse job that runs an {@link IArenaRunnable} under the runnable's name.
 */
public class ArenaJob extends Job {

	private final IArenaRunnable runnable;

	public ArenaJob(IArenaRunnable runnable) {
		super(runnable.getName());
		this.runnable = runnable;
	}

	public IArenaRunnable getRunnable() {
		return runnable;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		return runnable.run(monitor);
	}
}
