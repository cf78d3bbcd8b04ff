package ae.galdetor.arena.common.license;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.license.RequestBroadcastLicenseInfoEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Asks the licence manager to broadcast the licence state of a product
 * ({@link RequestBroadcastLicenseInfoEvent}). The subclass sends the request; a failed send is
 * tried again after the given delay, up to the given number of attempts.
 */
public abstract class RequestLicenseJob extends Job {

	private static final Log log = LogFactory.getLog("root." + RequestLicenseJob.class.getName());

	private final String product;

	private final int attempts;

	private final int delaySeconds;

	private int attempt = 0;

	public RequestLicenseJob(String name, String product, int attempts, int delaySeconds) {
		super(name);
		this.product = product;
		this.attempts = attempts;
		this.delaySeconds = delaySeconds;
		setSystem(true);
	}

	/** Sends the request event. */
	protected abstract void request(ArenaEvent event) throws Exception;

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		RequestBroadcastLicenseInfoEvent event = new RequestBroadcastLicenseInfoEvent();
		event.setProduct(product);
		try {
			request(event);
		} catch (Exception e) {
			attempt++;
			log.warn("Could not request the licence information of " + product + " (attempt " + attempt + ")", e);
			if (attempt < attempts) {
				schedule(delaySeconds * 1000L);
			}
		}
		return Status.OK_STATUS;
	}
}
