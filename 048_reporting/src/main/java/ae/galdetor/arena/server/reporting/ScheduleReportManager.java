/*
 * Keeps one live scheduler job per stored report task, keyed by task id, so a task can later be
 * rescheduled or removed. At startup every stored task is reloaded in full and passed to schedule,
 * which cancels any earlier job for that id, builds a daily, weekly or monthly job from the task's
 * "#"-separated pattern, starts it and records it in the map. It also fetches SMTP settings and
 * raises traps when a task fails.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.mail.GetSMTPSettingsEvent;
import ae.galdetor.arena.common.jobscheduler.DailyScheduler;
import ae.galdetor.arena.common.jobscheduler.MonthlyScheduler;
import ae.galdetor.arena.common.jobscheduler.Scheduler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.jobscheduler.WeeklyScheduler;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.reporting.job.ReportSchedulerStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScheduleReportManager {

	private static ScheduleReportManager instance;
	public static Log LOG = LogFactory.getLog(ReportingManager.class);
	/**
	 * Task id to the job currently scheduled for it; schedule replaces or drops the entry, and
	 * deleteScheduler drops it.
	 */
	private Map<Long, Scheduler> scheduleMap ;
	
	private ScheduleReportManager () {
		scheduleMap = new HashMap<Long, Scheduler>();
	}
	
	/**
	 * The single instance is created on the first call; later calls return the same one.
	 */
	public static ScheduleReportManager getInstance () {
		if(instance == null) {
			instance = new ScheduleReportManager();
		}
		return instance;
	}
	
	public void addAllSchedules () {
		List<ScheduleReportTask> tasks = ScheduleReportTaskDAO.getInstance().getAllScheduleReports();
		
		for(ScheduleReportTask task : tasks) {
			// Each listed task is reloaded by id with its details before it is scheduled.
			ScheduleReportTask completeTask = ScheduleReportTaskDAO.getInstance().loadDetailsOfTask(task.getId());
			schedule(completeTask);
		}
	}
	
	public void schedule (ScheduleReportTask scheduleData) {
		// A task that already has a job keeps that job's strategy object; only a first-time task
		// gets a new strategy bound to its id.
		Scheduler job = scheduleMap.get(scheduleData.getId());
		SchedulerStrategy strategy = null;
		
		if(job != null) {
			strategy = job.getStrategy();
		} else {
			strategy = new ReportSchedulerStrategy(scheduleData.getId());
		}
		
		String[] values = (String[])null;
				
		/** Trying to cancel the existing job if exists */
		if(job != null) {
			// The old job is cancelled before the new one is built, so a task whose patterns are
			// all empty is left with no running job.
			job.cancel();
			job = null;
		}
		
		int dst=0;
		try {
			// Falls back to 0 when the preference is missing, not a number, or the lookup fails.
			dst=Integer.parseInt(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.dst"));
		} catch (Exception e) {
			/** ignore */
		}
		/** Daily */
		if(!StringUtil.isEmpty(scheduleData.getDaily())) {
		   
			// Daily wins over weekly, and weekly over monthly, when more than one pattern is set;
			// here only the second "#" field is used, as text.
			values = scheduleData.getDaily().split("#");
			job = new DailyScheduler("Schedule report", values[1], strategy,0L,dst);
				
		/** Weekly */
		} else if(!StringUtil.isEmpty(scheduleData.getWeekly())){
			
			values = scheduleData.getWeekly().split("#");
			int day=Integer.parseInt(values[0]);
			// For a pattern "3#10", 3 becomes day and 10 is passed as an int; a pattern without
			// "#" throws ArrayIndexOutOfBoundsException.
			job = new WeeklyScheduler("Schedule report", Integer.parseInt(values[1]), day,strategy,0L,dst);
				
		/** Monthly */
		} else if(!StringUtil.isEmpty(scheduleData.getMonthly())) {
			
			values = scheduleData.getMonthly().split("#");
			int date=Integer.parseInt(values[0]);
			job = new MonthlyScheduler("Schedule report", Integer.parseInt(values[1]),date,strategy,0L,dst);
		}
			
		// No pattern is set, so the stale map entry is dropped and nothing is scheduled.
		if(job == null) {
			strategy = null;
			Scheduler scheduler = scheduleMap.get(scheduleData.getId());
			if(scheduler != null) {
				scheduleMap.remove(scheduleData.getId());
			}
			LOG.warn("cannot add without schedule job :"+scheduleData.getName());
			return;
		}
			
		LOG.info("schedule report task add "+scheduleData.getName() +" job.");
		
		// The job is started before it is stored in the map.
		job.scheduleJob();
		scheduleMap.put(scheduleData.getId(), job);
	}
	
	public void deleteScheduler(ScheduleTask scheduleData) {
		Scheduler scheduler = scheduleMap.get(scheduleData.getId());
		
		if(scheduler != null) {
			scheduleMap.remove(scheduleData.getId());
			scheduler.cancel();			
		}
		
		// Logged even when no job was registered for the id.
		LOG.info("schedule report task remove "+scheduleData.getName() +" job.");
		scheduler = null;
	}
	
	public SmtpSettings getSmtpSetting() {		
		// Settings are requested as user id 1. An exception carried back by the event is rethrown
		// so that it is logged like a send failure, and in both cases null is returned.
		User user= new User(1L);
		try{
			GetSMTPSettingsEvent smtpSetting = new GetSMTPSettingsEvent();
			smtpSetting.setUser(user);
			EventManager.getInstance().sendServerEvent(smtpSetting);
			if(smtpSetting.getException()!=null){
				throw smtpSetting.getException();
			} else  {
				return smtpSetting.getResult();
			}
		} catch (Exception e) {
			LOG.error("Unable to get SMTP settings from arena server",e);	
		}		
		return null;
	}
	
	/**
	 * To send notification in case of failure of schedule task.
	 */
	public synchronized void sendNotification (String source, String message, Integer severity) {		
		// The arguments are reordered as source, severity, message, with 0 added as the last
		// argument.
		EventManager.getInstance().sendTrap(source, severity, message,0);	
	}
	
}
