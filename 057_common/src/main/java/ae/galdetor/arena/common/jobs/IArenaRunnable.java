package ae.galdetor.arena.common.jobs;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A unit of work run by an {@link ArenaJob}; the job takes its name and listeners from it.
 */
public interface IArenaRunnable {

	String getName();

	IStatus run(IProgressMonitor monitor);

	List<IArenaRunnableListener> getListeners();
}
