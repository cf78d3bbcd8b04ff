/*
 * Singleton that owns one WmiScannerJob and serves as both its job-change listener and its
 * per-address listener. It turns job state changes into GetWmiDiscoveryAsynStatusEvent messages
 * sent through WmiEventManager. runScanner sets up and schedules the job, refusing when the job is
 * already queued or running or the manager is on hold. The running and inHold flags are written by
 * the running, sleeping and done callbacks and are read by runScanner and getCurrentStatus.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.event.discovery.GetWmiDiscoveryAsynStatusEvent;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;

import java.util.List;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;

public class WmiScannerManager implements IJobChangeListener , IWmiDeviceDiscoveryListener{
	
	private static WmiScannerManager wmiScannerManager;
	private WmiScannerJob scanner;
	private boolean running, inHold;
	
	
	
	private WmiScannerManager(){
		scanner = new WmiScannerJob();
		scanner.addJobChangeListener(this);
		scanner.setListener(this);
	}
	
	/**
	 * The job checks this flag between filters and discoveries and returns CANCEL_STATUS, after
	 * which the done callback clears the flags and reports stopped.
	 */
	public void requestToCancel(){
		this.scanner.setRequestToCancel(true);
	}
	
	/**
	 * Creates the instance on first call and returns that same instance afterwards.
	 */
	public static WmiScannerManager getInstance(){
		if(wmiScannerManager==null){
			wmiScannerManager = new WmiScannerManager();
		}
		return wmiScannerManager;
	}
	
	public synchronized void runScanner(List<String> ipAddresses, WMIProfile wmiProfile) throws ArenaException{
		// running and inHold are changed only by the job callbacks below, never by this method.
		// The job's own state covers the time from schedule() until the running() callback.
		if(running || this.scanner.getState() == Job.WAITING || this.scanner.getState() == Job.RUNNING){
			throw new ArenaException("Wmi Discovery is already running..");
		}
		if(inHold){
			throw new ArenaException("Wmi Discovery is on hold");
		}

		// The shared job gets its addresses and profile only after the state checks, so a scan in
		// progress never has them replaced.
		this.scanner.setMachines(ipAddresses);
		this.scanner.setWmiProfile(wmiProfile);
		this.scanner.schedule();
	}

	@Override
	public void aboutToRun(IJobChangeEvent event) {
	}

	@Override
	public void awake(IJobChangeEvent event) {
	}

	@Override
	public void done(IJobChangeEvent event) {
		running = false;
		inHold = false;
		GetWmiDiscoveryAsynStatusEvent e = new GetWmiDiscoveryAsynStatusEvent();
		e.setRunning(false);
		e.setMessage("Device scanning (WMI): stopped");
		e.setDone(true);
		WmiEventManager.getInstance().sendAsyncEvent(e);
	}
	
	/**
	 * The Boolean is true only while running; running is checked before inHold, so it wins if both
	 * were ever set.
	 */
	public SPair<String , Boolean> getCurrentStatus(){
		SPair<String , Boolean> result = new SPair<String, Boolean>();
		if(running){
			result.first = "Device scanning (WMI): running";
			result.second = true;
		}else if(inHold){
			result.first = "Device scanning (WMI): in hold";
			result.second = false;
		}else{
			result.first = "Device scanning (WMI): stopped";
			result.second = false;
		}
		return result;
	}

	@Override
	public void running(IJobChangeEvent event) {
		running = true;
		inHold = false;
		GetWmiDiscoveryAsynStatusEvent e = new GetWmiDiscoveryAsynStatusEvent();
		e.setRunning(true);
		e.setDone(true);
		e.setMessage("Device scanning (WMI): running");
		WmiEventManager.getInstance().sendAsyncEvent(e);
	}

	@Override
	public void scheduled(IJobChangeEvent event) {
	}

	@Override
	public void sleeping(IJobChangeEvent event) {
		running = false;
		inHold = true;
		GetWmiDiscoveryAsynStatusEvent e = new GetWmiDiscoveryAsynStatusEvent();
		e.setRunning(false);
		e.setMessage("Device scanning (WMI): in hold");
		WmiEventManager.getInstance().sendAsyncEvent(e);
	}

	@Override
	public void discoveryAboutToRun(String ip) {
		GetWmiDiscoveryAsynStatusEvent e = new GetWmiDiscoveryAsynStatusEvent();
		e.setRunning(true);
		e.setMessage("Device scanning (WMI): running on '" + ip + "'");
		WmiEventManager.getInstance().sendAsyncEvent(e);
	}

	@Override
	public void discoveryDone(String ip) {
	}
	
}
