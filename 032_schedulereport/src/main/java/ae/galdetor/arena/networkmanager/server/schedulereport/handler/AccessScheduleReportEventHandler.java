/*
 * Carries out one schedule report action per call against ScheduleReportTaskDAO and returns the
 * outcome as an Object. Reads convert stored times from server time to client time. Add and modify
 * convert the incoming task the other way before saving, so stored times are in server time. Each
 * add, modify or delete returns the whole reloaded task list and sends a
 * ScheduleReportSettingChangeEvent tagged "A", "U" or "D" through the server EventManager.
 * Failures are logged, not thrown, so the caller gets whatever result was set before the failure,
 * or a bare Object.
 */
package ae.galdetor.arena.networkmanager.server.schedulereport.handler;

import ae.galdetor.arena.common.util.DateUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.event.scheduleReport.ScheduleReportSettingChangeEvent;
import ae.galdetor.arena.networkManager.common.scheduleReport.constants.ScheduleReportEnum;
import ae.galdetor.arena.networkManager.db.dao.ScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.networkmanager.server.schedulereport.ScheduleReportManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccessScheduleReportEventHandler 
{
	/**
	 * Logs under ScheduleReportManager's category, so this output follows that logger's
	 * configuration.
	 */
	public static final Log LOG = LogFactory.getLog(ScheduleReportManager.class);
	
	public AccessScheduleReportEventHandler()
	{
		
	}
	
	/**
	 * parameter is a ScheduleReportTask for add, modify and single delete, and a Long task id for
	 * GET_DEVICES_OF_TASK. scheduleReport stays null when parameter is not a task.
	 */
	public Object handleEvent(ScheduleReportEnum action, Object parameter, List<ScheduleReportTask> taskList, String clientTimeZone) 
	{
		// Returned as is when no case matches or when a case fails before setting result.
		Object result = new Object();
		ScheduleReportTask scheduleReport = null;
		if (parameter instanceof ScheduleReportTask)
		{
			scheduleReport = (ScheduleReportTask)parameter;
		}
		
		switch(action)
		{		
			case GET_ALL_SCHEDULE_REPORT:	
				try
				{
					List<ScheduleReportTask> reports = ScheduleReportTaskDAO.getInstance().getAllScheduleReports();
					// Converts server minutes to client minutes by subtracting the offset. Adding
					// 1440 first keeps the sum non-negative before the modulo, as long as the
					// offset is under a day. The sum divided by 1440 is 0, 1 or 2, so a weekly
					// (1 to 7) or monthly (1 to 31) day moves with a time shifted across midnight.
					if (clientTimeZone != null)
					{
						String serverTimeZone = TimeZone.getDefault().getID();
						int offset = offsetInMinutes(clientTimeZone, serverTimeZone);
						if (offset!=0)						
						{
							int daily;
							for (ScheduleReportTask report : reports)
							{
								if (!StringUtil.isEmpty(report.getDaily()))
								{
									String[] values = report.getDaily().split("#");
									daily = (1440 + Integer.valueOf(values[1])-offset) % 1440;
									report.setDaily(values[0]+"#"+daily);
								}
								else if (!StringUtil.isEmpty(report.getWeekly()))
								{
									report.setWeekly(DateUtil.shiftScheduleDay(report.getWeekly(), -offset, 7));
								}
								else if (!StringUtil.isEmpty(report.getMonthly()))
								{
									report.setMonthly(DateUtil.shiftScheduleDay(report.getMonthly(), -offset, 31));
								}
							}
						}
					}
					result = reports;
				} 
				catch (Throwable e)
				{
					LOG.error("Unable to get schedule reports from DB", e);
				}
				break;
				
			case ADD_SCHEDULE_REPORT:	
				try
				{
					// Every added task is marked as a reporting task before it is saved.
					scheduleReport.setType(ScheduleTask.Reporting);
                    String serverTimeZone;
                    int offset;
					if (clientTimeZone != null)
					{
						serverTimeZone = TimeZone.getDefault().getID();
						offset = offsetInMinutes(clientTimeZone, serverTimeZone);
						if (offset!=0)						
						{
							int daily;
							if (!StringUtil.isEmpty(scheduleReport.getDaily()))
							{
								String[] values = scheduleReport.getDaily().split("#");
								// Client to server adds the offset, the reverse of the read path.
								// A client time of 1260 (21:00) with offset 240 gives (1440 + 1260
								// + 240) % 1440 = 2940 % 1440 = 60, which is 01:00 on the server.
								daily = (1440 + Integer.valueOf(values[1])+offset) % 1440;
								scheduleReport.setDaily(values[0]+"#"+daily);
							}
							else if (!StringUtil.isEmpty(scheduleReport.getWeekly()))
							{
								// The day shift takes the positive offset, matching the daily case
								// and opposite to the read path.
								scheduleReport.setWeekly(DateUtil.shiftScheduleDay(scheduleReport.getWeekly(), offset, 7));
							}
							else if (!StringUtil.isEmpty(scheduleReport.getMonthly()))
							{
								scheduleReport.setMonthly(DateUtil.shiftScheduleDay(scheduleReport.getMonthly(), offset, 31));
							}
						}
					}
					// The id from save is set on the task after the list is reloaded but before
					// the change event is built, so the event carries the new id.
					Long id = ScheduleReportTaskDAO.getInstance().save(scheduleReport);
					result = ScheduleReportTaskDAO.getInstance().getAllScheduleReports();
					scheduleReport.setId(id);
					ScheduleReportSettingChangeEvent event = new ScheduleReportSettingChangeEvent(scheduleReport, "A");
					EventManager.getInstance().sendServerEvent(event);
				} 
				catch (Throwable e)
				{
					LOG.error("Unable to add schedule report to DB", e);
				}
				break;
			
			case MODIFY_SCHEDULE_REPORT:	
				try
				{
					String serverTimeZone;
                    int offset;
					if (clientTimeZone != null)
					{
						serverTimeZone = TimeZone.getDefault().getID();
						offset = offsetInMinutes(clientTimeZone, serverTimeZone);
						if (offset!=0)						
						{
							int daily;
							if (!StringUtil.isEmpty(scheduleReport.getDaily()))
							{
								String[] values = scheduleReport.getDaily().split("#");
								daily = (1440 + Integer.valueOf(values[1])+offset) % 1440;
								scheduleReport.setDaily(values[0]+"#"+daily);
							}
							else if (!StringUtil.isEmpty(scheduleReport.getWeekly()))
							{
								scheduleReport.setWeekly(DateUtil.shiftScheduleDay(scheduleReport.getWeekly(), offset, 7));
							}
							else if (!StringUtil.isEmpty(scheduleReport.getMonthly()))
							{
								scheduleReport.setMonthly(DateUtil.shiftScheduleDay(scheduleReport.getMonthly(), offset, 31));
							}
						}
					}
					// Same client-to-server conversion as for an add. The update relies on the
					// task already carrying its id.
					ScheduleReportTaskDAO.getInstance().update(scheduleReport);
					result = ScheduleReportTaskDAO.getInstance().getAllScheduleReports();
					ScheduleReportSettingChangeEvent event = new ScheduleReportSettingChangeEvent(scheduleReport, "U");
					EventManager.getInstance().sendServerEvent(event);
				} 
				catch (Throwable e)
				{
					LOG.error("Unable to update schedule report to DB", e);
				}
				break;
				
			case DELETE_SCHEDULE_REPORT:	
				try
				{
					// With a list, each task is deleted and announced on its own, and result holds
					// the list reloaded after the last delete that succeeded. Without a list, only
					// the single task from parameter is deleted.
					if(taskList != null){
						for(ScheduleReportTask task : taskList){
							ScheduleReportTaskDAO.getInstance().delete(task);
							result = ScheduleReportTaskDAO.getInstance().getAllScheduleReports();
							ScheduleReportSettingChangeEvent event = new ScheduleReportSettingChangeEvent(task, "D");
							EventManager.getInstance().sendServerEvent(event);
						}
					}else{
						ScheduleReportTaskDAO.getInstance().delete(scheduleReport);
						result = ScheduleReportTaskDAO.getInstance().getAllScheduleReports();
						ScheduleReportSettingChangeEvent event = new ScheduleReportSettingChangeEvent(scheduleReport, "D");
						EventManager.getInstance().sendServerEvent(event);
					}
				} 
				catch (Throwable e)
				{
					LOG.error("Unable to delete schedule report from DB", e);
				}
				break;
			case GET_DEVICES_OF_TASK:		
				try
				{
					// parameter must be a Long id here. Any other type fails the cast, and that
					// failure is caught and logged like the others.
					ScheduleReportTask report = ScheduleReportTaskDAO.getInstance().loadDetailsOfTask((Long)parameter);
					result = report.getScheduleDevices();
				}
				catch (Throwable e)
				{
					LOG.error("Unable to get devices of task from DB", e);
				}
				break;
		}
		return result; 
	}
	
	/**
	 * Passes a null task list, so a delete through this overload removes only the single task
	 * given as parameter.
	 */
	public Object handleEvent(ScheduleReportEnum action, Object parameter, String clientTimeZone) 
	{
		return handleEvent(action, parameter, null, clientTimeZone);
	}
	/**
	 * Returns the server offset minus the client offset, both in minutes at the present moment.
	 * For example, a client at UTC-5 and a server at UTC+1 give 60 - (-300) = 360.
	 */
	private int offsetInMinutes(String clientTimeZone, String serverTimeZone)
	{
		String[] ids = new String[] {clientTimeZone, serverTimeZone};
		List<Integer> list = new ArrayList<Integer>();
		for(String id : ids) 
		{
			TimeZone tz = TimeZone.getTimeZone(id);
			list.add(tz.getOffset(new Date().getTime()) / 1000 / 60);
		}
		return (list.get(1) - list.get(0)); 
	}
}
