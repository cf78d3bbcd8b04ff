package ae.galdetor.arena.configurationManager.server.manager.eventhandler.device;

import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.util.DateUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.device.ScheduleDownloadDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.device.ScheduleDownloadDeviceEnum;
import ae.galdetor.arena.configurationManager.server.manager.SchedulerDeviceFile;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.AbstractEventHandler;
import ae.galdetor.arena.networkManager.db.dao.ScheduleOperationDetailDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves schedule events for configuration download tasks and converts their times between client
 * and server timezones.
 */
public class SchedulerEventHandler extends AbstractEventHandler implements
		IServerManager
{
	/**
	 * Returned as is by getHandleableEventId, so it is null until assigned.
	 */
	public static String Scheduler_Event_Id;
	private static Log LOG = LogFactory.getLog(SchedulerEventHandler.class);

	@Override
	protected String getHandleableEventId()
	{
		return Scheduler_Event_Id;
	}

	@Override
	protected void handleEvent(SynchronousConfigurationManagerEvent event)
	{
		scheduleDownload(event);
	}

	/**
	 * Every outcome goes back through event.setResult. A failure inside a try is logged and leaves
	 * the result null; a failed delete is also set on the event as its exception.
	 */
	private void scheduleDownload(SynchronousConfigurationManagerEvent event)
	{
		ScheduleDownloadDeviceConfigEvent schedulerEvent = (ScheduleDownloadDeviceConfigEvent) event;
		ScheduleTask schedule = schedulerEvent.getParameter();
		List<ScheduleTask> scheduleList = schedulerEvent.getParaList();
		String clientTimeZone = schedulerEvent.getClientTimeZone();
		Object result = null;
		switch (schedulerEvent.getAction())
		{
		case GET_ALL_SCHEDULE:
		{
			try
			{
				List<ScheduleTask> configs = ScheduleTaskDAO.getInstance()
						.getAllScheduleByType(ScheduleTask.Configuration);
				// Stored times are server-local. Without a client zone they are returned
				// unchanged.
				if (clientTimeZone != null)// process of timezone
				{
					// These are the offsets in effect right now. A daylight saving change between
					// save and read moves the shown time by that change.
					int offset = offsetInMinutes(clientTimeZone, TimeZone
							.getDefault().getID());
					if (offset != 0)
					{
						// Values look like "day#minutesOfDay". The minutes are shifted, and a
						// weekly (days 1 to 7) or monthly (days 1 to 31) day moves with them when
						// the shift crosses midnight; the daily values[0] is kept. Only the first
						// non-empty of daily, weekly and monthly is converted.
						for (ScheduleTask config : configs)
						{
							if (!StringUtil.isEmpty(config.getDaily()))
							{
								String[] values = config.getDaily().split("#");
								// Server to client: with the client at UTC+4 and the server at
								// UTC, offset is -240, so a stored 360 becomes (1440+360+240)%1440
								// = 600. Adding 1440 keeps the sum positive before the modulo.
								int newValue = (1440 + Integer
										.valueOf(values[1]) - offset) % 1440;
								config.setDaily(values[0] + "#" + newValue);
							} else if (!StringUtil.isEmpty(config.getWeekly()))
							{
								config.setWeekly(DateUtil.shiftScheduleDay(config.getWeekly(), -offset, 7));
							} else if (!StringUtil.isEmpty(config.getMonthly()))
							{
								config.setMonthly(DateUtil.shiftScheduleDay(config.getMonthly(), -offset, 31));
							}
						}
					}
				}
				result = configs;
			} catch (Throwable e)
			{
				LOG.error("Unable to get schedule from DB", e);
			}

			break;
		}
		case ADD_SCHEDULE:
		{
			try
			{
				schedule.setType(ScheduleTask.Configuration);
				// Client to server, the reverse of the read path: a client 600 with offset -240 is
				// stored as (1440+600-240)%1440 = 360. (1440+minutes+offset)/1440 is 0, 1 or 2 for
				// the day before, the same day or the day after, so with that offset a weekly "2#60"
				// (Monday 01:00) is stored as "1#1260" (Sunday 21:00).
				if (clientTimeZone != null)// process of timezone
				{
					int offset = offsetInMinutes(clientTimeZone, TimeZone
							.getDefault().getID());
					if (offset != 0)
					{
						if (!StringUtil.isEmpty(schedule.getDaily()))
						{
							String[] values = schedule.getDaily().split("#");
							int newValue = (1440 + Integer.valueOf(values[1])
									+ offset) % 1440;
							schedule.setDaily(values[0] + "#" + newValue);
						} else if (!StringUtil.isEmpty(schedule.getWeekly()))
						{
							schedule.setWeekly(DateUtil.shiftScheduleDay(schedule.getWeekly(), offset, 7));
						} else if (!StringUtil.isEmpty(schedule.getMonthly()))
						{
							schedule.setMonthly(DateUtil.shiftScheduleDay(schedule.getMonthly(), offset, 31));
						}
					}
				}
				ScheduleTaskDAO.getInstance().saveOrUpdate(schedule);
				SchedulerDeviceFile.getInstance().schedule(schedule);
				result = schedule;
			} catch (Throwable e)
			{
				LOG.error("Unable to add schedule to DB", e);
			}
			break;
		}
		case MODIFY_SCHEDULE:
		{
			try
			{
				if (clientTimeZone != null)// process of timezone
				{
					int offset = offsetInMinutes(clientTimeZone, TimeZone
							.getDefault().getID());
					if (offset != 0)
					{
						if (!StringUtil.isEmpty(schedule.getDaily()))
						{
							String[] values = schedule.getDaily().split("#");
							int newValue = (1440 + Integer.valueOf(values[1])
									+ offset) % 1440;
							schedule.setDaily(values[0] + "#" + newValue);
						} else if (!StringUtil.isEmpty(schedule.getWeekly()))
						{
							schedule.setWeekly(DateUtil.shiftScheduleDay(schedule.getWeekly(), offset, 7));
						} else if (!StringUtil.isEmpty(schedule.getMonthly()))
						{
							schedule.setMonthly(DateUtil.shiftScheduleDay(schedule.getMonthly(), offset, 31));
						}
					}
				}
				// The task's operation details are cleared before the changed schedule is saved
				// and rescheduled.
				ScheduleOperationDetailDAO.getInstance().deleteDetailByTaskId(
						schedule.getId());
				ScheduleTaskDAO.getInstance().saveOrUpdate(schedule);
				SchedulerDeviceFile.getInstance().schedule(schedule);
				result = schedule;
			} catch (Throwable e)
			{
				LOG.error("Unable to update schedule dowload config to DB", e);
			}
			break;
		}
		case DELETE_SCHEDULE:
		{
			try
			{
				// A non-empty list wins and the single parameter is ignored. A null list ends in
				// the catch. Each task leaves the scheduler before its row is deleted, and the
				// result is always null.
				if (scheduleList.size() != 0)
				{
					for (ScheduleTask task : scheduleList)
					{
						SchedulerDeviceFile.getInstance().deleteScheduler(task);
						ScheduleTaskDAO.getInstance().delete(task);
					}
				} else
				{
					SchedulerDeviceFile.getInstance().deleteScheduler(schedule);
					ScheduleTaskDAO.getInstance().delete(schedule);
				}
			} catch (Throwable e)
			{
				LOG.error("Unable to delete schedule download config from DB", e);
				event.setException(new ConfModelException("Unable to delete schedule download config from DB", e));
			}
			break;
		}
		case GET_DEVICES_OF_SCHEDULE:
		{
			try
			{
				result = ScheduleTaskDAO.getInstance().loadDetailsOfTask(
						schedule.getId());
			} catch (Throwable e)
			{
				LOG.error("Unable to get devices of task from DB", e);
			}
			break;
		}
		case GET_ALL_OPERATION_DETAIL_BY_SCHEDULE_ID:
		{
			// This is not inside a try, so a failing cast or DAO call reaches the caller and no
			// result is set. It then falls into the empty default.
			Long id = (Long) schedulerEvent.getPara();
			result = ScheduleTaskDAO.getInstance()
					.getAllOperationDetailByTaskId(id);
		}
		default:
		}
		event.setResult(result);
	}

	/**
	 * Difference in minutes between the current UTC offsets of two timezones.
	 * 
	 * @param clientTimeZone
	 *            id of the client timezone
	 * @param serverTimeZone
	 *            id of the server timezone
	 * @return server offset minus client offset, in minutes
	 */
	private int offsetInMinutes(String clientTimeZone, String serverTimeZone)
	{
		String[] ids =
		{ clientTimeZone, serverTimeZone };
		// Index 0 holds the client offset and index 1 the server offset. TimeZone reads an unknown
		// id as GMT.
		List<Integer> list = new ArrayList<Integer>();
		for (String id : ids)
		{
			TimeZone tz = TimeZone.getTimeZone(id);
			list.add(tz.getOffset(new Date().getTime()) / 1000 / 60);
		}
		return list.get(1) - list.get(0);
	}
}
