package ae.galdetor.arena.common.jobs;

import org.eclipse.core.runtime.jobs.IJobChangeListener;

/**
 * Listens to the job that runs an {@link IArenaRunnable}.
 */
public interface IArenaRunnableListener extends IJobChangeListener {
}
