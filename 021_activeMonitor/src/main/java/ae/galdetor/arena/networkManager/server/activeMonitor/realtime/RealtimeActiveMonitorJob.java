/*
 * Polls one device on a repeating Eclipse Job: each run asks an RMONInvocator for fresh values,
 * stores them per interface instance in an in-memory RRD persister, and hands the accumulated,
 * rounded result to a polling listener. The job reschedules itself after each run that is not
 * cancelled, and ends once it is cancelled or no longer registered with RealtimeMonitorManager
 * under its device IP. Equality and hashing use that IP too.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.realtime;

import ae.galdetor.arena.am.server.persistence.ERrdBackendStorage;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.IRealtimeMonitorPollingListener;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RealtimeRRDPersister;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.RMONInvocator;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class RealtimeActiveMonitorJob extends Job {

    private final Device device;
    /**
     * Seconds between runs; it is multiplied by 1000 for schedule, so 5 gives a 5000 ms delay.
     */
    private long interval;
    private RMONInvocator invocator;
    /**
     * Guards against overlapping runs of the same job object.
     */
    private boolean isRunning = false;
    private static final Log log = ActiveMonitorLog.LOG;
    private RealtimeRRDPersister persister;
    private IRealtimeMonitorPollingListener li;

    public RealtimeActiveMonitorJob(Device device, IInstance[] instances, List<String> properties, long interval,
	    IRealtimeMonitorPollingListener li) throws IOException {
	super("Real time monitor of:" + device.getIpaddress());
	this.device = device;
	this.interval = interval;
	this.li = li;
	// The invocator must know the device and instances before getFilteredInstances is read for the
	// persister, so these calls come first.
	invocator = new RMONInvocator(properties);
	invocator.setDevice(device);
	invocator.setInstances(instances);
	persister = new RealtimeRRDPersister(this.device.getIpaddress(), invocator.getFilteredInstances(),
		invocator.dataSources, this.interval, ERrdBackendStorage.MEMORY);
    }

    /**
     * Takes effect at the next reschedule, since the delay is read only when schedule is called.
     */
    public void setInterval(long interval) {
	this.interval = interval;
    }

    protected IStatus run(IProgressMonitor monitor) {
	// check if the monitor scheduled has not been stopped
	if (!RealtimeMonitorManager.getInstanse().jobRegistered(device.getIpaddress())) {
	    // Returning without scheduling ends the loop; stopRealtimeMonitor removes the entry before
	    // cancelling so a pending run lands here.
	    return Status.CANCEL_STATUS;
	}
	// A run still in progress makes this one skip polling and retry one interval later, unless the
	// monitor is cancelled.
	if (isRunning) {
	    log
		    .warn("Trying to run realtime monitor but it is already running, so it will be scheduled after interval ["
			    + interval + " ]");
	    if (!monitor.isCanceled()) {
		schedule(interval * 1000);
		return Status.OK_STATUS;
	    } else {
		return Status.CANCEL_STATUS;
	    }
	}
	IStatus finalStatus = Status.OK_STATUS;
	boolean platformInformed = false;
	ActiveMonitorValue accumelatedValue = null; 
	try {

	    if (!monitor.isCanceled()) {
		isRunning = true;
		ActiveMonitorValue retrieveValues = invocator.retrieveValues();
		// Stored values are bracketed by beginStoreMode and endStoreMode, and the accumulated
		// value is read only after endStoreMode.
		persister.beginStoreMode();
		Date now = new Date();
		Map<String, Map<String, Number>> freshedValue = retrieveValues.getValue();
		if (freshedValue != null && !freshedValue.isEmpty()) {
		    IInstance[] instances = invocator.getFilteredInstances();
		    for (IInstance instance : instances) {
			// Values are keyed by the instance index as a string; instances with no entry in this
			// poll are skipped.
			Map<String, Number> instanceValues = freshedValue.get(String.valueOf(instance.getIndex()));
			if (instanceValues != null) {
			    persister.storeValues(String.valueOf(instance.getIndex()), instanceValues, now);
			}
		    }
		    persister.endStoreMode();
		    accumelatedValue = invocator.getRoundedValue(persister.getAccumelatedValue(), interval);
		} else {
		    platformInformed = true;
		}

	    } else {
		finalStatus = Status.CANCEL_STATUS;
	    }
	} catch (ArenaException e) {
	    log.error("Unable to persist the data to RRD storage", e);
	} catch (Throwable e) {
	    log.error("Unexpected exception ", e);
	} finally {
	    // On an uncancelled run the listener is told even when polling returned nothing or failed,
	    // with a null value; a cancelled monitor yields CANCEL_STATUS, which the manager's done
	    // listener uses to release the persister.
	    if (!monitor.isCanceled()) {
		if (li != null) {
		    li.onPollingDone(device.getIpaddress(), invocator.getProperties(), accumelatedValue);
		}
		isRunning = false;
		schedule(interval * 1000);
	    } else {
		finalStatus = Status.CANCEL_STATUS;
	    }
	}
	return finalStatus;
    }

    @Override
    public boolean equals(Object obj) {
	if (obj instanceof RealtimeActiveMonitorJob) {
	    RealtimeActiveMonitorJob j = (RealtimeActiveMonitorJob) obj;
	    return device.getIpaddress().equals(j.device.getIpaddress());
	} else {
	    return false;
	}
    }

    @Override
    public int hashCode() {
	return device.getIpaddress().hashCode();
    }

    public String getId() {
	return device.getIpaddress();
    }

    public void releaseResources() {
	persister.releaseResources();
    }
}
