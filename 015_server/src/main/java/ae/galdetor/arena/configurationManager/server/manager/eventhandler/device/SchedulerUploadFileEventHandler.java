/*
 * Routes a schedule upload file event to a database or scheduler operation chosen by its action
 * and hands the outcome back on the event. Adding and modifying both persist the task through
 * ScheduleUploadTaskDAO and then register it with SchedulerUploadDeviceFile, while deleting
 * removes it from the scheduler before removing its row. The read actions only query the DAO, and
 * unlike the other cases, the lookups by id run outside any try.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.device;

import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.device.ScheduleUploadDeviceFileEnum;
import ae.galdetor.arena.configurationManager.event.device.ScheduleUploadDeviceFileEvent;
import ae.galdetor.arena.configurationManager.server.manager.SchedulerUploadDeviceFile;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.AbstractEventHandler;
import ae.galdetor.arena.networkManager.db.dao.ScheduleOperationDetailDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleUploadTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SchedulerUploadFileEventHandler extends AbstractEventHandler
		implements IServerManager
{
	/**
	 * It is assigned nowhere in this class, and getHandleableEventId returns whatever value it
	 * holds.
	 */
	public static String Scheduler_Upload_Event_Id;
	private static Log LOG = LogFactory
			.getLog(SchedulerUploadFileEventHandler.class);

	@Override
	protected String getHandleableEventId()
	{
		return Scheduler_Upload_Event_Id;
	}

	@Override
	protected void handleEvent(SynchronousConfigurationManagerEvent event)
	{
		scheduleUpload(event);
	}

	/**
	 * Every outcome goes back through event.setResult. A failure inside a try is logged and leaves
	 * the result null; a failed delete is also set on the event as its exception.
	 */
	private void scheduleUpload(SynchronousConfigurationManagerEvent event)
	{
		ScheduleUploadDeviceFileEvent schedulerEvent = (ScheduleUploadDeviceFileEvent) event;
		ScheduleUploadTask schedule = schedulerEvent.getParameter();
		List<ScheduleUploadTask> scheduleList = schedulerEvent.getParaList();
		Object result = null;
		switch (schedulerEvent.getAction())
		{
		case GET_ALL_SCHEDULE:
		{
			try
			{
				result = ScheduleUploadTaskDAO.getInstance()
						.getAllScheduleTasks();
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
				// The type is forced to UploadFile whatever the caller set, so every task stored
				// through this handler is marked as an upload task.
				schedule.setType(ScheduleTask.UploadFile);
				ScheduleUploadTaskDAO.getInstance().saveOrUpdate(schedule);
				SchedulerUploadDeviceFile.getInstance().schedule(schedule);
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
				// The task's old operation details are deleted first, so if saveOrUpdate then
				// fails, they stay deleted while the result stays null.
				ScheduleOperationDetailDAO.getInstance().deleteDetailByTaskId(
						schedule.getId());
				ScheduleUploadTaskDAO.getInstance().saveOrUpdate(schedule);
				SchedulerUploadDeviceFile.getInstance().schedule(schedule);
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
				// A non-empty list wins, and the single parameter is used only when the list is
				// empty; a null list throws inside the try and is reported as the event's
				// exception.
				if (scheduleList.size() != 0)
				{
					for (ScheduleUploadTask task : scheduleList)
					{
						// Each task leaves the scheduler before its row is deleted, and a failure
						// stops the loop, so tasks already handled stay deleted.
						SchedulerUploadDeviceFile.getInstance().deleteScheduler(
								task);
						ScheduleUploadTaskDAO.getInstance().delete(task);
					}
				} else
				{
					SchedulerUploadDeviceFile.getInstance().deleteScheduler(
							schedule);
					ScheduleUploadTaskDAO.getInstance().delete(schedule);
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
				result = ScheduleUploadTaskDAO.getInstance().loadDetailsOfTask(
						schedule.getId());
			} catch (Throwable e)
			{
				LOG.error("Unable to get devices of task from DB", e);
			}
			break;
		}
		case GET_TASK_BY_ID:
		{
			// There is no try here, so a DAO failure or a para that is not a Long escapes this
			// method, and setResult is never reached.
			Long taskId = (Long) schedulerEvent.getPara();
			result = ScheduleUploadTaskDAO.getInstance()
					.getScheduleUploadTaskById(taskId);
			break;
		}
		case GET_ALL_OPERATION_DETAIL_BY_SCHEDULE_ID:
		{
			// With no break, control falls through the empty default and reaches setResult with
			// this result.
			Long id = (Long) schedulerEvent.getPara();
			result = ScheduleUploadTaskDAO.getInstance()
					.getAllOperationDetailByUploadTaskId(id);
		}
		default:
		}
		event.setResult(result);
	}
}
