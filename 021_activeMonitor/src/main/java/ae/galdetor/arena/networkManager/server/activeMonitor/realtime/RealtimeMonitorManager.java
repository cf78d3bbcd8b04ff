/*
 * Keeps one realtime monitoring job per device IP in a synchronized map, reached through a lazily
 * created singleton. runRealTimeMonitor reuses a running or sleeping job, or otherwise replaces it
 * with a new job built from the device reloaded with its SNMP interfaces; stopRealtimeMonitor
 * removes the entry and cancels the job. The map also acts as the stop signal, because each job
 * checks jobRegistered before polling.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.realtime;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.IRealtimeMonitorPollingListener;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;

public final class RealtimeMonitorManager {

    private static RealtimeMonitorManager instanse;

    /**
     * Keyed by device IP; synchronizedMap makes each single call atomic, not a get followed by a
     * put.
     */
    private Map<String, RealtimeActiveMonitorJob> realtimeJobs;

    private RealtimeMonitorManager() {
	realtimeJobs = Collections.synchronizedMap(new HashMap<String, RealtimeActiveMonitorJob>());
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized RealtimeMonitorManager getInstanse() {
	if (instanse == null) {
	    instanse = new RealtimeMonitorManager();
	}
	return instanse;
    }

    public void runRealTimeMonitor(Device device, List<String> properties, long interval,
	    IRealtimeMonitorPollingListener li) throws ArenaException {
	RealtimeActiveMonitorJob realtimeActiveMonitorJob = realtimeJobs.get(device.getIpaddress());
	try {
	    if (realtimeActiveMonitorJob != null) {
		// A running job is left as is, keeping its earlier properties, interval and listener; a
		// sleeping job is woken and scheduled to run now.
		if (realtimeActiveMonitorJob.getState() == Job.RUNNING) {
		    return;
		} else if (realtimeActiveMonitorJob.getState() == Job.SLEEPING) {
		    realtimeActiveMonitorJob.wakeUp();
		    realtimeActiveMonitorJob.schedule();
		    return;
		}
		// Jobs in any other state are cancelled and replaced below.
		realtimeActiveMonitorJob.cancel();
	    }
	} catch (Exception e1) {
	    // Errors while handling the old job are logged and a new job is still created.
	    ActiveMonitorServerManager.LOG.error("Unable  to deal with the running RMON job for IP ["
		    + device.getIpaddress() + "]", e1);
	}
	// load the full device with its SNMP interfaces
	Device heavyDev = DeviceDAO.getInstance().get(device.getId());
	Set<ISnmpInterface> snmpInterfaces = heavyDev.getSnmpInterfaces();
	// A device without interfaces passes null instances to the job.
	IInstance[] instances = snmpInterfaces == null ? null : snmpInterfaces.toArray(new IInstance[0]);
	try {
	    RealtimeActiveMonitorJob job = new RealtimeActiveMonitorJob(heavyDev, instances, properties, interval, li);
	    // Registered before scheduling so the job's first run finds itself in the map.
	    realtimeJobs.put(heavyDev.getIpaddress(), job);
	    job.addJobChangeListener(new IJobChangeListener() {

		public void sleeping(IJobChangeEvent event) {
		}

		public void scheduled(IJobChangeEvent event) {
		}

		public void running(IJobChangeEvent event) {
		}

		public void done(IJobChangeEvent event) {
		    RealtimeActiveMonitorJob job = (RealtimeActiveMonitorJob) event.getJob();
		    // Only cancelled runs release the persister; normal completions keep it because run
		    // has already rescheduled the job.
		    if (event.getResult().getSeverity() == IStatus.CANCEL) {
			job.releaseResources();
		    }
		}

		public void awake(IJobChangeEvent event) {
		}

		public void aboutToRun(IJobChangeEvent event) {
		}
	    });
	    job.schedule();
	} catch (IOException e) {
	    ActiveMonitorServerManager.LOG.error("Unable to create realtime job for IP " + heavyDev.getIpaddress(), e);
	    // Job creation failures reach the caller wrapped as ArenaException, after the new job was
	    // never registered.
	    throw new ArenaException(e);

	}
    }

    public boolean jobRegistered(String ip) {
	return realtimeJobs.containsKey(ip);
    }

    public void stopRealtimeMonitor(String ipAddress, String monitorExId) {

	// Removing before cancelling means a run already scheduled finds no entry and returns
	// CANCEL_STATUS.
	RealtimeActiveMonitorJob realtimeActiveMonitorJob = realtimeJobs.remove(ipAddress);
	Assert.isNotNull(realtimeActiveMonitorJob, "No realtime job monitor found for " + ipAddress);
	if (realtimeActiveMonitorJob != null) {
	    realtimeActiveMonitorJob.cancel();
	    realtimeActiveMonitorJob = null;
	}
    }
}
