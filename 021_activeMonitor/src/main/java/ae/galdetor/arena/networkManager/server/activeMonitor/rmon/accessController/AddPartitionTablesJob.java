package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.AcRfScanDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * add partition tables.
 * 
 */
public class AddPartitionTablesJob extends Job {
	
	private static Log log = ActiveMonitorLog.LOG;

	//defines schedule interval
	private Long interval = 1000 * 60 * 60 * 24L;

	//defined if will schedule
	private boolean shouldSchedule;
	
	/**
	 * constructor with main parameters
	 * @param name job name
	 */
	public AddPartitionTablesJob(String name) {
		super(name);
		this.setPriority(Job.LONG);
		this.shouldSchedule = false;
	}
	
	
	/**
	 * Creates the partition tables for AC, AP resource, AP client and RF scan data, then schedules
	 * itself again 86,400,000 ms (24 hours) later. The shouldSchedule flag is not checked here.
	 */
	protected IStatus run(IProgressMonitor arg0) {

		log.info("Start to add partition tables");
		
		//add partition table
		AcDAO.getInstance().createAcPartitionTable();
		// If any of these create calls throws, the schedule call below is never reached, so the
		// job does not run again.
		ApResourceDAO.getInstance().createApResourcePartitionTable();
		ApClientDAO.getInstance().createApClientPartitionTable();
		AcRfScanDAO.getInstance().createAcRfScanPartitionTable();
		//reschedule after 24 hours to check partition tables
		this.schedule(interval);

		return Status.OK_STATUS;
	}

	/**
	 * check if should schedule
	 * @return if should schedule
	 */
	public boolean shouldSchedule() {
		return shouldSchedule;
	}

	/**
	 * set the flag if should schedule the monitor job
	 * @param shouldSchedule if should schedule job
	 */
	public void setShouldSchedule(boolean shouldSchedule) {
		this.shouldSchedule = shouldSchedule;
	}


}
