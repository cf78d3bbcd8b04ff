/*
 * Handles schedule events on the server: it creates, changes, deletes and reads scheduled device
 * reboots, and lists reboot and config-backup schedules one page at a time. The class name in each
 * event's id picks the branch. handleServerEvent forwards to handleSynchronousEvent, which writes
 * the outcome onto the same event. When the event carries a client time zone, saving shifts the
 * daily, weekly or monthly field from client time to server time, and reading shifts it back,
 * using offsetInMinutes. Reboot-event actions run while holding the lock of the ScheduleTaskDAO
 * singleton; the pagination branches do not take that lock.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.DateUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEnum;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEvent;
import ae.galdetor.arena.configurationManager.server.scheduler.ScheduleDeviceReboot;
import ae.galdetor.arena.networkManager.common.event.pagination.GetScheduleConfigBackupsPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.pagination.GetScheduleRebootsPaginationEvent;
import ae.galdetor.arena.networkManager.db.dao.ScheduleOperationDetailDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class ScheduleRebootHandler extends ServerManager implements
		IServerEventManager {

	/**
	 * Returns the event it was given, with a result set by the matching branch; an event whose id
	 * matches no branch comes back unchanged.
	 */
	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		String eventId = event.getId();
		if (ScheduleRebootEvent.class.getName().equals(eventId)) {
			ScheduleRebootEvent rebootEvent = (ScheduleRebootEvent) event;
			// task stays null unless the parameter is a ScheduleTask, so add, modify and
			// single-task delete need a ScheduleTask parameter.
			ScheduleTask task = null;
			String clientTimeZone = rebootEvent.getClientTimeZone();
			if (rebootEvent.getParameter() instanceof ScheduleTask) {
				task = (ScheduleTask) rebootEvent.getParameter();
			}
			// Read for every action but used only by DELETE_SCHEDULE, which calls size() on it, so
			// a delete needs a non-null list.
			List<ScheduleTask> taskList = ((ScheduleRebootEvent) event)
					.getParaList();
			// Callers that lock the same DAO instance are serialized, so a read cannot interleave
			// with a save or delete made through this branch.
			synchronized (ScheduleTaskDAO.getInstance()) {
				switch (rebootEvent.getAction()) {
				case GET_ALL_SCHEDULE:
					// RebootAP tasks come first, then RebootSelf tasks are appended, so the DAO
					// must return a list that accepts addAll.
					List<ScheduleTask> list = ScheduleTaskDAO.getInstance()
							.getAllScheduleByType(ScheduleTask.RebootAP);
					list.addAll(ScheduleTaskDAO.getInstance()
							.getAllScheduleByType(ScheduleTask.RebootSelf));
					// Without a client zone the times are returned exactly as stored.
					if (clientTimeZone != null) {
						int offset = offsetInMinutes(clientTimeZone, TimeZone
								.getDefault().getID());
						// Only the first non-empty field in the order daily, weekly, monthly is
						// converted. Every field holds "<part>#<minutes since midnight>". A weekly
						// (1 to 7) or monthly (1 to 31) part moves by a day when the shift crosses
						// midnight, as (1440+minutes-offset)/1440 is 0, 1 or 2; saving does the reverse.
						if (offset != 0) {
							for (ScheduleTask reboot : list) {
								if (!StringUtil.isEmpty( reboot.getDaily())) {
									String[] values = reboot.getDaily().split("#");
									// Example: client at UTC+4, server at UTC gives offset -240; a
									// stored "x#60" becomes (1440+60+240)%1440 = 300, which is
									// 05:00 client time.
									int newValue = (60 * 24 + Integer.valueOf(values[1]) - offset) % (60 * 24);
									reboot.setDaily(values[0] +"#" + newValue);
								} else if (!StringUtil.isEmpty(reboot.getWeekly())) {
									reboot.setWeekly(DateUtil.shiftScheduleDay(reboot.getWeekly(), -offset, 7));
								} else if (!StringUtil.isEmpty(reboot.getMonthly())) {
									reboot.setMonthly(DateUtil.shiftScheduleDay(reboot.getMonthly(), -offset, 31));
								}
							}
						}
					}
					rebootEvent.setResult(list);
					break;
				case ADD_SCHEDULE:
				case MODIFY_SCHEDULE: {
					// A task that already has an id has its operation details removed before it is
					// saved again; a new task with a null id skips this step.
					if (task.getId() != null) {
						ScheduleOperationDetailDAO.getInstance()
								.deleteDetailByTaskId(task.getId());
					}
					if (clientTimeZone != null) {
						int offset = offsetInMinutes(clientTimeZone, TimeZone
								.getDefault().getID());
						if (offset != 0) {
							if (!StringUtil.isEmpty(task.getDaily())) {
								String[] values = task.getDaily().split("#");
								// This is the reverse of the read path: client 300 with offset
								// -240 gives (1440+300-240)%1440 = 60, so the value is stored in
								// server time.
								int newValue = (60 * 24 + Integer.valueOf(values[1]) + offset)
										% (60 * 24);
								task.setDaily(values[0] + "#" + newValue);
							} else if (!StringUtil.isEmpty( task.getWeekly())) {
								// Uses +offset, the mirror of the -offset that the read paths
								// apply, so a value that is saved and then read back returns to
								// the client's day.
								task.setWeekly(DateUtil.shiftScheduleDay(task.getWeekly(), offset, 7));
							} else if (!StringUtil.isEmpty(task.getMonthly())) {
								task.setMonthly(DateUtil.shiftScheduleDay(task.getMonthly(), offset, 31));
							}
						}
					}
					// The task is saved and then handed to the scheduler. The result is the same
					// object, so the caller receives server-zone times, not the times it sent.
					ScheduleTaskDAO.getInstance().saveOrUpdate(task);
					ScheduleDeviceReboot.getInstance().schedule(task);
					rebootEvent.setResult(task);
					break;
				}
				// A non-empty list deletes each of its tasks; otherwise the single parameter task
				// is deleted. Each task leaves the scheduler before the DAO deletes it, and no
				// result is set.
				case DELETE_SCHEDULE:
					if (taskList.size() != 0) {
						for (ScheduleTask stask : taskList) {
							ScheduleDeviceReboot.getInstance().delete(stask);
							ScheduleTaskDAO.getInstance().delete(stask);
						}
					} else {
						ScheduleDeviceReboot.getInstance().delete(task);
						ScheduleTaskDAO.getInstance().delete(task);
					}
					break;

				case GET_TASK_BY_ID: {
					// For this action the parameter must be a Long id, or the cast fails.
					Long taskId = (Long) rebootEvent.getParameter();
					ScheduleTask target = ScheduleTaskDAO.getInstance()
							.getScheduleTaskById(taskId);
					if (clientTimeZone != null) {
						int offset = offsetInMinutes(clientTimeZone, TimeZone
								.getDefault().getID());
						if (offset != 0) {
							if (!StringUtil.isEmpty( target.getDaily())) {
								String[] values = target.getDaily().split("#");
								int newValue = (60 * 24 + Integer.valueOf(values[1]) - offset) % (60 * 24);
								target.setDaily(values[0] + "#" + newValue);
							} else if (!StringUtil.isEmpty(target.getWeekly())) {
								target.setWeekly(DateUtil.shiftScheduleDay(target.getWeekly(), -offset, 7));
							} else if (!StringUtil.isEmpty( target.getMonthly())) {
								target.setMonthly(DateUtil.shiftScheduleDay(target.getMonthly(), -offset, 31));
							}
						}
					}
					rebootEvent.setResult(target);
					break;
				}
				case GET_ALL_OPERATION_DETAIL_BY_SCHEDULE_ID: {
					// Operation details are returned as a set, with no time-zone shift.
					Long id = (Long) rebootEvent.getParameter();
					Set<ScheduleOperationDetail> result = ScheduleTaskDAO
							.getInstance().getAllOperationDetailByTaskId(id);
					rebootEvent.setResult(result);
					break;
				}
				// Any other action leaves the result unset.
				default:
					break;
				}
			}

		} else if (eventId
				.equals(GetScheduleRebootsPaginationEvent.class.getName())) {
			GetScheduleRebootsPaginationEvent pageEvent = (GetScheduleRebootsPaginationEvent) event;
			// Any failure leaves the event's result unset and is passed on to the caller.
			try {
				// The total count is queried only on request and is cached on the event for the
				// caller.
				if (pageEvent.isQueryTotalCount()) {
					long count = ScheduleTaskDAO.getInstance()
							.getScheduleTaskCountByConditionWithType("reboot",
									pageEvent.getSearchColumn(),
									pageEvent.getSearchKeywords());
					pageEvent.setTotalCountCache(count);
				}
				// The "reboot" type restricts both this page query and the count query above to
				// reboot schedules.
				List<ScheduleTask> reboots = ScheduleTaskDAO.getInstance()
						.getScheduleTaskByPaginationWithType("reboot",
								pageEvent.getPage(), pageEvent.getRowCount(),
								pageEvent.getOrderColumnName(),
								pageEvent.getOrderBy(),
								pageEvent.getSearchColumn(),
								pageEvent.getSearchKeywords());
				// Same server-to-client shift as GET_ALL_SCHEDULE, applied only to the rows on
				// this page.
				String clientTimeZone = pageEvent.getClientTimeZone();
				if (clientTimeZone != null) {
					int offset = offsetInMinutes(clientTimeZone, TimeZone
							.getDefault().getID());
					if (offset != 0) {
						for (ScheduleTask reboot : reboots) {
							if (!StringUtil.isEmpty( reboot.getDaily())) {
								String[] values = reboot.getDaily().split("#");
								int newValue = (60 * 24
										+ Integer.valueOf(values[1]) - offset)
										% (60 * 24);
								reboot.setDaily(values[0] + "#" + newValue);
							} else if (!StringUtil.isEmpty( reboot.getWeekly())) {
								reboot.setWeekly(DateUtil.shiftScheduleDay(reboot.getWeekly(), -offset, 7));
							} else if (!StringUtil.isEmpty(reboot.getMonthly())) {
								reboot.setMonthly(DateUtil.shiftScheduleDay(reboot.getMonthly(), -offset, 31));
							}
						}
					}
				}
				List<ScheduleTask> result = reboots;
				pageEvent.setResult(result);
			} catch (Exception e) {
				throw e;
			}
		} else if (eventId
				.equals(GetScheduleConfigBackupsPaginationEvent.class.getName())) {
			// Mirrors the reboot branch with the "config" type and the same time conversion.
			GetScheduleConfigBackupsPaginationEvent pageEvent = (GetScheduleConfigBackupsPaginationEvent) event;
			// As in the reboot branch, a failure leaves the result unset and reaches the caller.
			try {
				if (pageEvent.isQueryTotalCount()) {
					long count = ScheduleTaskDAO.getInstance()
							.getScheduleTaskCountByConditionWithType("config",
									pageEvent.getSearchColumn(),
									pageEvent.getSearchKeywords());
					pageEvent.setTotalCountCache(count);
				}
				List<ScheduleTask> configs = ScheduleTaskDAO.getInstance()
						.getScheduleTaskByPaginationWithType("config",
								pageEvent.getPage(), pageEvent.getRowCount(),
						pageEvent.getOrderColumnName(), pageEvent.getOrderBy(),
						pageEvent.getSearchColumn(),
						pageEvent.getSearchKeywords());
				String clientTimeZone = pageEvent.getClientTimeZone();
				if (clientTimeZone != null) {
					int offset = offsetInMinutes(clientTimeZone, TimeZone
							.getDefault().getID());
					if (offset != 0) {
						for (ScheduleTask config : configs) {
							if (!StringUtil.isEmpty( config.getDaily())) {
								String[] values = config.getDaily().split("#");
								int newValue = (60 * 24
										+ Integer.valueOf(values[1]) - offset)
										% (60 * 24);
								config.setDaily(values[0] + "#" + newValue);
							} else if (!StringUtil.isEmpty( config.getWeekly())) {
								config.setWeekly(DateUtil.shiftScheduleDay(config.getWeekly(), -offset, 7));
							} else if (!StringUtil.isEmpty( config.getMonthly())) {
								config.setMonthly(DateUtil.shiftScheduleDay(config.getMonthly(), -offset, 31));
							}
						}
					}
				}
				List<ScheduleTask> result = configs;
				pageEvent.setResult(result);
			} catch (Exception e) {
				throw e;
			}
		}
		// The same event object carries the result back, so callers read it either from the return
		// value or from the event.
		return event;
	}

	
	/**
	 * The returned event is discarded; results are visible only through the event object that was
	 * passed in.
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception {
		handleSynchronousEvent(event);
	}

	/*
	 * Returns the server's current UTC offset minus the client's, in minutes.
	 */
	private int offsetInMinutes(String clientTimeZone, String serverTimeZone) {
		String[] ids = { clientTimeZone, serverTimeZone };
		List<Integer> list = new ArrayList<Integer>();
		for (String id : ids) {
			TimeZone tz = TimeZone.getTimeZone(id);
			// getOffset returns milliseconds at the current instant, including daylight saving, so
			// a stored time is shifted by today's offsets and not by those on the date it runs.
			list.add(tz.getOffset(new Date().getTime()) / 1000 / 60);
		}
		// Index 1 is the server and index 0 is the client; for example, a server at UTC and a
		// client at UTC+4 give 0-240 = -240.
		return list.get(1) - list.get(0);
	}
}
