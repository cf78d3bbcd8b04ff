/*
 * Eclipse background job that writes one SSIDCount record per entry in the trap listener plugin's
 * SSID count list. Each record is stamped with the current time. After a run it reschedules itself
 * three minutes later. Because it overrides Job.shouldSchedule, nothing is scheduled until
 * setShouldSchedule(true) is called.
 */
package ae.galdetor.arena.server.traplistener.processor;

import ae.galdetor.arena.networkManager.db.dao.SSIDCountDAO;
import ae.galdetor.arena.networkManager.db.model.SSIDCount;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class SSIDCountUpdateJob extends Job{
	private static final Log log = LogFactory.getLog(SSIDCountUpdateJob.class);
	/**
	 * Returned by the Job.shouldSchedule override; while false, the job framework ignores schedule
	 * requests, including the reschedule at the end of run.
	 */
	private boolean shouldSchedule;
	/**
	 * Delay in milliseconds before the next run: 180000 ms is three minutes.
	 */
	private Long interval = 180000l;
	public SSIDCountUpdateJob(String name) {
		super(name);
		setPriority(Job.LONG);
		this.shouldSchedule = false;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		log.info("Start to handle SSID count updating");
		List<TrapListenerPlugin.SSIDCountEntry> ssidCountList = TrapListenerPlugin.getDefault().getSsidCountList();
		Iterator<TrapListenerPlugin.SSIDCountEntry> it = ssidCountList.iterator();
		while(it.hasNext()){
			TrapListenerPlugin.SSIDCountEntry entry = it.next();
			SSIDCount record = new SSIDCount();
			record.setSsid(entry.getSsid());
			record.setCount(entry.getCount());
			record.setRecordTime(new Date());
			record.setAc(entry.getAc());
			// A failed save is logged and the loop moves on, so one bad entry does not stop the
			// rest.
			try{
				SSIDCountDAO.getInstance().saveOrUpdate(record);
			}
			catch (Exception e)
			{
				log.error("Failed to save SSID count record for SSID " + entry.getSsid(), e);
			}
		}
		// Scheduling again from inside run makes the job repeat until shouldSchedule is set to
		// false.
		schedule(interval);
		return Status.OK_STATUS;
	}
	
	public boolean shouldSchedule() {
		return shouldSchedule;
	}

	public void setShouldSchedule(boolean shouldSchedule) {
		this.shouldSchedule = shouldSchedule;
	}

}
