package ae.galdetor.arena.common.jobs;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * An Eclipse job that runs an {@link IArenaRunnable} under the runnable's name, with the runnable's listeners.
 */
public class ArenaJob extends Job {

	private final IArenaRunnable runnable;

	public ArenaJob(IArenaRunnable runnable) {
		super(runnable.getName());
		this.runnable = runnable;
		List<IArenaRunnableListener> listeners = runnable.getListeners();
		// A null listener list is allowed and adds nothing.
		if (listeners != null) {
			for (IArenaRunnableListener arenaRunnableListener : listeners) {
				this.addJobChangeListener(arenaRunnableListener);
			}
		}
	}

	public IArenaRunnable getRunnable() {
		return runnable;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		return runnable.run(monitor);
	}
}
