/*
 * Polls one active monitor as a repeating Eclipse job. Each run loads the monitor's definition,
 * using the lightweight form unless the model needs the full entity or the lightweight load fails.
 * It then hands the actual work to an asynchronously scheduled ActiveMonitorCommand and
 * reschedules itself at the monitor's interval. The executing flag is set by run and cleared by
 * the command's done callback, so a run that finds the previous command still busy skips its turn.
 * Visitors added while a command is busy are queued and applied after done, serialized with
 * addVisitor through the object's lock.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.db.model.ActiveMonitorVisitorComparator;
import ae.galdetor.arena.configurationManager.db.model.IActiveMonitorVisitor;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ActiveMonitorJob extends Job implements IActiveMonitorJobListener {

	/**
	 * When false, a run stops rescheduling itself and an overlapping run returns a cancel status.
	 */
	private boolean shouldSchedule = true;
	private Long monitorId;
	/**
	 * Read and written only through the synchronized accessors, because the command's callback
	 * clears it from another thread.
	 */
	private boolean excecuting = false;
	/**
	 * Polling period in milliseconds; stays 0 until a run reaches the reschedule step.
	 */
	long interval = 0;
	private static final Log LOG = ActiveMonitorLog.LOG;
	private List<IActiveMonitorVisitor> visitors = new ArrayList<IActiveMonitorVisitor>();

	/**
	 * Cached definition, null until the first run loads it, and refreshed after visitors are
	 * applied.
	 */
	private ActiveMonitor monitor;
	
	public ActiveMonitorJob(Long monitorId) {
		super("Monitor -->" + monitorId);
		this.monitorId = monitorId;
		monitor = null;
		setSystem(true);
		setPriority(LONG);
	}

	/**
	 * The parameter shadows the field, so this.monitor is used wherever the cached definition is
	 * meant.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		// Example: with a 60000 ms interval, a run that finds the previous command still executing
		// logs 60 seconds and retries after that delay.
		if (isExcecuting()) {
			if (isShouldSchedule()) {
				LOG.warn(" missed one polling time for monitor "
						+ (this.monitor != null  ? this.monitor.getName() : monitorId)
						+ ", the polling interval is " + (interval / 1000)
						+ " seconds,the monitor will wait till the next polling");
				schedule(interval);
				return Status.OK_STATUS;
			} else
				return Status.CANCEL_STATUS;
		}

		setExcecuting(true);
		// Here monitor is the progress monitor parameter, not the cached definition.
		if (monitor.isCanceled()) {
			LOG.trace("Monitor with Id [" + monitorId + "] has been canceled");
			return Status.CANCEL_STATUS;
		}
		try{
			// The lightweight definition is loaded once and reused on later runs until a visitor
			// refresh replaces it.
			if(this.monitor==null){
				this.monitor = ActiveMonitorDAO.getInstance()
						.getLWMonitorDefinition(monitorId);
			}
			if(this.monitor==null)
				return Status.CANCEL_STATUS;

			ActiveMonitorModel model = ActiveMonitorExtensionProvider.getInstance().getActiveMonitorModelById(this.monitor.getActiveMonitorType().getStrpluginid());
			// Custom-instance monitors get the full entity; the others just get their device
			// attached from the lightweight cache.
			if(model.isCustomInstanceMonitor()){
				this.monitor = ActiveMonitorDAO.getInstance().get(monitorId);
			}else{
				ActiveMonitorLightweightCache.INSTANCE.attachMonitoredDevice(this.monitor);
			}
		}catch(Throwable e){
			LOG.fatal("Unable to get the Active monitor for Id "+monitorId+" and it will load the heavy monitor" ,e);
			try{
				this.monitor = ActiveMonitorDAO.getInstance().get(monitorId);
			}catch(Throwable t){
				LOG.fatal("Unable to load the heavy monitor for Id "+monitorId ,t);
				// Clearing the flag keeps the next run from being taken for an overlap.
				setExcecuting(false);
				// Before a first successful run no interval is known, and 0 would retry at once.
				if (isShouldSchedule() && interval > 0)
					schedule(interval);
				return Status.OK_STATUS;
			}
		}
		ActiveMonitorCommand internalWork = new ActiveMonitorCommand(this.monitor);
		internalWork.setPriority(LONG);
		// Registering this job as listener is what brings done back, clearing the executing flag.
		internalWork.addActiveMonitorJobListener(this);
		internalWork.schedule();

		if (isShouldSchedule()) {
			// Example: a scheduler interval of 300 seconds gives 300000 ms; the 1000L factor makes
			// the product a long.
			interval = this.monitor.getActiveMonitorScheduler()
					.getInterval() * 1000L;
			LOG.trace("The Job for monitor [" + this.monitor.getName()
					+ "] is about to rescheduled with interval ["
					+ ((double) interval) / 1000 + " seconds");
			schedule(interval);
		}
		return Status.OK_STATUS;
	}

	public boolean shouldSchedule() {
		return shouldSchedule;
	}

	public boolean isShouldSchedule() {
		return shouldSchedule;
	}

	public void setShouldSchedule(boolean shouldSchedule) {
		this.shouldSchedule = shouldSchedule;
	}

	/**
	 * Called when the command finishes: frees the job for the next run, adjusts the admin state,
	 * then applies any queued visitors.
	 */
	public void done(ActiveMonitorCommand command, ActiveMonitor monitor)
			throws ArenaException {
		setExcecuting(false);
		command.adjustMonitorAdminState(monitor);
		visitAll();
	}

	public synchronized boolean isExcecuting() {
		return excecuting;
	}

	public synchronized void setExcecuting(boolean exc) {
		this.excecuting = exc;
	}

	public Long getActiveMonitorId() {
		return monitorId;
	}

	public List<IActiveMonitorVisitor> getVisitors() {
		return visitors;
	}

	/**
	 * While idle, the visitor sees a freshly loaded full monitor with its scheduler attached to
	 * its thresholds, and the cached lightweight definition is reloaded so the next run uses the
	 * changed state.
	 */
	public synchronized void addVisitor(IActiveMonitorVisitor visitor)
			throws ArenaException {
		if (!isExcecuting()) {
			ActiveMonitor m = ActiveMonitorDAO.getInstance().get(monitorId);
			ActiveMonitorServerManager.getInstance().attachSchedulerToThreshold(m);
			visitor.visit(m);
			monitor = ActiveMonitorDAO.getInstance().getLWMonitorDefinition(
					monitorId);
		} else
			visitors.add(visitor);
	}

	/**
	 * Visitors run in comparator order against one freshly loaded full monitor. The finally clears
	 * the queue even when a visitor throws, dropping the remaining ones, and the cached definition
	 * is refreshed only if all of them succeed.
	 */
	public synchronized void visitAll() throws ArenaException {
		if (visitors.isEmpty())
			return;
		ActiveMonitor monitor = ActiveMonitorDAO.getInstance().get(monitorId);
		Collections.sort(visitors, new ActiveMonitorVisitorComparator());
		try {
			for (IActiveMonitorVisitor visitor : visitors) {
				visitor.visit(monitor);
			}
		} finally {
			visitors.clear();
		}
		this.monitor = ActiveMonitorDAO.getInstance().getLWMonitorDefinition(
				monitorId);

	}

}
