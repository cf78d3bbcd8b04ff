/*
 * Eclipse job that asks its listener to release paging resources older than sixty minutes and logs
 * how many were freed. It reschedules itself an hour later whether or not the release failed. The
 * paging service schedules the first run.
 */
package ae.galdetor.arena.server.persistence.job;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.database.common.model.PersistentPageWrapper;
import ae.galdetor.arena.server.persistence.service.IPageIteratorProviderListener;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The garbage collector is responsible of freeing the resources allocated by calls to the PersistentPagingService.
 * Note: resource releasing is not persistent.
 */
public class PersistentPagingGarbage extends Job {

	private IPageIteratorProviderListener litener;
	/**
	 * Age limit in minutes passed to the listener; the paging service also uses it as the delay
	 * before the first run.
	 */
	public static final int DEFAULT_MINUTES_FRAME = 60;
	private Log LOG = LogFactory.getLog(PersistentPagingGarbage.class);

	public PersistentPagingGarbage(IPageIteratorProviderListener litener) {
		super("Page Iterator Garbage Collector");
		this.litener = litener;
		if (LOG.isDebugEnabled()) {
			LOG.debug("Persistent paging garbage collector manager starts at " + new Date());
		}

	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Persistent Paging Garbage is checking the resources need to be garbaged");
			}
			// A null result means nothing was released and is logged as zero.
			List<PersistentPageWrapper> result = litener.releaseResources(new Date(), DEFAULT_MINUTES_FRAME);
			if (LOG.isDebugEnabled()) {
				LOG.debug(" Done, " + (result == null ? 0 : result.size()) + " resources have been released from the server");
			}
		} catch (ArenaException e) {
			LOG.error("Unable to release the paging resources ", e);
		} finally {
			// Placed in finally so a failing release still keeps the hourly check going.
			schedule(1000L * 60 * 60);// check again in an hour
		}
		// Reports OK even after a logged failure.
		return Status.OK_STATUS;
	}

}
