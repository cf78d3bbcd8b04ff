/*
 * Runs the normal-cycle check for one master/redundant access-controller pair as a
 * self-rescheduling Eclipse job. Each run asks the redundant controller how many access points it
 * manages. If that number is positive and the master controller answers a ping, the run starts an
 * AcPeriodicMonitorSubJob for a burst of intensive checks and delays its own next run until that
 * burst should be over. Intervals, burst size and threshold come from preferences given in
 * seconds, with fixed defaults when a value is missing or not a number.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.GlobalStatusInfo;
import ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorManager;

import java.net.InetAddress;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class AcPeriodicMonitorJob extends Job{
	private static Log log = ActiveMonitorLog.LOG;
	private AcPeriodicCheck periodicCheck;
	/**
	 * Value of should be scheduled
	 */
	private boolean shouldSchedule;
	
	/**
	 * Both intervals are held in milliseconds; checkCount is how many intensive checks one sub job
	 * performs.
	 */
	private Long checkInterval;
	private Long intensiveCheckInterval;
	private int checkCount;
	private int threshold;
	/**
	 * deviceList[0] master AC
	 * deviceList[1] redundantAC
	 * deviceList[2] switch
	 */
	private List<Device> deviceList; 
	
	/**
	 * Taken from deviceList index 1; this is the device whose managed AP count is polled.
	 */
	private Device redundantAc; 
	
	/**
	 * constructor
	 * @param name name of job
	 * @param periodicCheck the periodic check settings
	 * @param deviceList master AC, redundant AC and switch
	 */
	public AcPeriodicMonitorJob(String name,
			AcPeriodicCheck periodicCheck,List<Device> deviceList){
		super(name);
        setPriority(Job.LONG);
		this.periodicCheck = periodicCheck;
		this.deviceList = deviceList;
		// deviceList must hold at least two devices here, and run also reads index 0; the sub job
		// built from the same list also reads index 2.
		this.redundantAc = deviceList.get(1);
		this.shouldSchedule = false;
		// Preferences are read once here, and later changes take effect only when
		// updatePreferenceValue is called again.
		this.updatePreferenceValue();
	}
	
	public void updatePreferenceValue(){
		this.checkInterval = getCheckInterval();
		this.intensiveCheckInterval = getIntensiveCheckInterval();
		this.checkCount = getCheckCount();
		this.threshold = getThreshold();
	}
	
	/**
	 * Replaces the check and devices without rereading preferences.
	 */
	public void updatePeriodicCheckValue(AcPeriodicCheck periodicCheck,List<Device> deviceList){
		this.periodicCheck = periodicCheck;
		this.deviceList = deviceList;
		this.redundantAc = deviceList.get(1);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		log.info("ID:"+periodicCheck.getId()+" "+periodicCheck.getRedundantAcIp()+
				" normal cycle with interval: "+checkInterval);
		//get the registered ap count of AC
		int totalAp = 0;
		// A failed read is treated as zero APs, which skips the intensive burst for this cycle.
		try{
			totalAp = getTotalApFromAc(redundantAc.getIpaddress(),redundantAc.getSysoid());
		}catch(Exception e){
			totalAp = 0;
		}
		if(totalAp > 0){
			//ping Ac ip to check whether it is reachable or not
			if(checkDeviceIsReachable(deviceList.get(0).getIpaddress())){
				//switch to intensive check
				AcPeriodicMonitorSubJob subJob = new AcPeriodicMonitorSubJob(this.getName(),
						intensiveCheckInterval,this.checkCount, this.threshold,
						this.periodicCheck,deviceList);
				subJob.schedule(intensiveCheckInterval);
				// The next normal run also waits out the whole intensive burst. With the defaults
				// it comes after 60000 + 5000 × 5 = 85000 ms, while the sub job starts after 5000
				// ms.
				this.schedule(checkInterval+this.intensiveCheckInterval*this.checkCount);
			}else{
				// The master is unreachable, so there is no intensive burst, just one normal
				// interval.
				this.schedule(checkInterval);
			}				
		}else{
			this.schedule(checkInterval);
		}	
		
		// Reports OK even when the AP count could not be read, and the job keeps itself alive
		// through the schedule calls above.
		return Status.OK_STATUS;
	}
	/**
	 * Check ip address is reachable or not by sending 'ping'
	 * @param ipaddress
	 * @return target address is reachable or not
	 */
	private boolean checkDeviceIsReachable(String ipaddress){
		boolean result = false;
		try{
			InetAddress address = InetAddress.getByName(ipaddress);
			// isReachable waits up to 5000 ms; unresolvable names and errors count as unreachable.
			result = address.isReachable(5*1000);
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * The flag is only stored and returned here; nothing in this class reads it.
	 */
	public boolean shouldSchedule(){
		return this.shouldSchedule;
	}
	
	public void setShouldSchedule(boolean shouldSchedule){
		this.shouldSchedule = shouldSchedule;
	}
	
	private long getCheckInterval(){
		long checkInterval = 0;
		try{
			// A missing preference makes parseLong throw, which leads to the default.
			checkInterval = Long.parseLong(ActiveMonitorManager.getPreference(
					"ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.acPeriodicCheckInterval"));
			// The preference is in seconds, so 30 becomes 30000 ms; the default is 60 seconds.
			checkInterval = checkInterval*1000;
		}catch(Exception e){
			checkInterval = 60*1000;
		}
		return checkInterval;
	}
	
	private long getIntensiveCheckInterval(){
		long intensiveCheckInterval = 0;
		try{
			intensiveCheckInterval = Long.parseLong(ActiveMonitorManager.getPreference(
					"ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.acIntensivePeriodicCheckInterval"));
			// Converted from seconds; the default is 5 seconds.
			intensiveCheckInterval = intensiveCheckInterval * 1000;
		}catch(Exception e){
			intensiveCheckInterval = 5*1000;
		}
		return intensiveCheckInterval;
	}
	
	private int getCheckCount(){
		int checkCount = 0;
		try{
			checkCount = Integer.parseInt(ActiveMonitorManager.getPreference(
					"ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.acPeriodicCheckCount"));
		}catch(Exception e){
			// Default burst size when the preference is missing or not an integer.
			checkCount = 5;
		}
		return checkCount;
	}
	
	private int getThreshold(){
		int threshold = 0;
		try{
			threshold = Integer.parseInt(ActiveMonitorManager.getPreference(
					"ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.acPeriodicCheckThreshold"));
		}catch(Exception e){
			// Default average AP count at which the shutdown is triggered.
			threshold = 20;
		}
		return threshold;
	}
	
	/**
	 * Get registered ap count of AC 
	 * @param ip
	 * @param sysoid
	 * @return registered ap count of AC
	 * @throws Exception
	 */
	private int getTotalApFromAc(String ip, String sysoid)throws Exception{
		log.info("get total AP of AC");
		GlobalStatusInfo statusInfo = null;
		int totalAp = 0;
		// Up to three attempts. A null reply or an exception, including a reply that is not a
		// GlobalStatusInfo, counts as a failed attempt and moves to the next one.
		for(int i=0;i<3;i++){
			try{
				statusInfo = (GlobalStatusInfo)(Object)AcMonitorUtil.getInstance().queryDevice("monitorControllerAction",ip,sysoid);
				if(statusInfo == null){
					throw new Exception();
				}
			}catch(Exception e){
				log.error("cannot read global status information from Device:"+ip);
				continue;
			}
			if(!StringUtil.isEmpty(statusInfo.getWsTotalManagedAPs())){
				// A non-numeric value makes parseInt throw out of this method, and run turns that
				// into zero.
				totalAp = Integer.parseInt(statusInfo.getWsTotalManagedAPs());
				return totalAp;
			}else{
				log.warn("controller status value is empty try again :"+i);
			}
		}
		// Zero after three failed or empty attempts.
		return totalAp;
	}

}
