/*
 * Runs one scheduled reboot task, identified by its id. doSchedulerJob resets the task's counters,
 * loads the task and clears the previous run's per-device detail rows. It then builds the list of
 * target devices and passes each one to rebootSelf or rebootAPs. Finally it deletes a finished
 * one-shot task or records the last run time. Targets come either from the task's own device list,
 * reloaded by IP, or from its groups, expanded through queryAllDeviceByGroupRelation into a set.
 * Both reboot methods write a detail row and update counters on the same ScheduleTask object, so
 * counts accumulate across all devices in one run.
 */
package ae.galdetor.arena.configurationManager.server.scheduler;

import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleOperationDetailDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class RebootDeviceScheduler extends SchedulerStrategy {

	/**
	 * Only the id is held here; the ScheduleTask itself is reloaded from the DAO on every run.
	 */
	private Long scheduleId;

	protected static Log log = ServerLog.LOG;

	public RebootDeviceScheduler(Long id) {
		this.scheduleId = id;
	}

	@SuppressWarnings("unchecked")
	public void doSchedulerJob(Object[] args) {
		log.info("schedule reboot ....");

		// Counters are reset before the task is loaded, so a run starts from zero; a failure here
		// is only logged and the run goes on.
		try {
			ScheduleTaskDAO.getInstance().resetCounter(scheduleId);
		} catch (Exception e) {
			log.error("cannot reset count");
		}

		ScheduleTask task = null;
		// A load error or a null task ends the run before any reboot, with the counters already
		// reset.
		try {
			task = ScheduleTaskDAO.getInstance().loadDetailsOfTask(scheduleId);
		} catch (Exception e) {
			log.error("cannot load schedule reboot task");
			return;
		}

		if (task == null) {
			return;
		}

		// Removes the previous run's detail rows, so the rows written below describe only this
		// run.
		try {
			ScheduleOperationDetailDAO.getInstance().deleteDetailByTaskId(task.getId());
		} catch (Exception e) {
			log.error("delete schedule operation detial failed");
		}

		// RebootSelf tasks use rebootSelf's device reboot action; every other type goes to
		// rebootAPs.
		if (task.getType() == ScheduleTask.RebootSelf) {

			if (task.getByDevice()) {
				try {
					// The total is the size of the stored device list, so a device that can't be
					// reloaded by IP below still counts in the total but gets neither a success
					// nor a fail.
					ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(),
							ScheduleTask.result_total, task.getScheduleDevices().size());
				} catch (Exception e) {
					log.error("cannot update total number");
				}

				Device dev;
				for (Device cdev : task.getScheduleDevices()) {
					dev = null;
					try {
						// Each stored device is reloaded by IP to get current fields such as
						// sysoid; a null result or an error skips that device.
						dev = DeviceDAO.getInstance().getDeviceByIp(cdev.getIpaddress());
					} catch (Exception e) {
						log.error("cannot load schedule reboot device");
					}
					if (dev != null) {
						rebootSelf(dev, task);
					}
				}
			} else {
				// The set merges devices reached through more than one group, as far as Device
				// equality identifies them, so each is rebooted and counted once per run.
				Set<Device> deviceSet = new HashSet<Device>();
				for (CMCategory group : task.getScheduleGroups()) {
					try {
						// The group is reloaded by id before expansion; an error for one group is
						// logged and the next group is tried.
						group = CMCategoryDAO.getInstance().getChildren(group.getId());
						queryAllDeviceByGroupRelation(group, deviceSet);
					} catch (Exception e) {
						log.error("cannot load device by group:" + group.getName());
						continue;
					}
				}

				try {
					ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(),
							ScheduleTask.result_total, deviceSet.size());
				} catch (Exception e) {
					log.error("cannot update total number");
				}

				for (Device dev : deviceSet) {
					rebootSelf(dev, task);
				}
				deviceSet.clear();
			}
		} else {
			if (task.getByDevice()) {

				try {
					ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(),
							ScheduleTask.result_total, task.getScheduleDevices().size());
				} catch (Exception e) {
					log.error("cannot update total number");
				}

				Device dev;
				for (Device cdev : task.getScheduleDevices()) {
					dev = null;
					try {
						dev = DeviceDAO.getInstance().getDeviceByIp(cdev.getIpaddress());
					} catch (Exception e) {
						log.error("cannot load schedule reboot device");
					}
					if (dev != null) {
						rebootAPs(dev, task);
					}
				}
			} else {
				Set<Device> deviceSet = new HashSet<Device>();
				for (CMCategory group : task.getScheduleGroups()) {
					try {
						group = CMCategoryDAO.getInstance().getChildren(group.getId());
						queryAllDeviceByGroupRelation(group, deviceSet);
					} catch (Exception e) {
						log.error("cannot load device by group:" + group.getName());
						continue;
					}
				}

				try {
					ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(),
							ScheduleTask.result_total, deviceSet.size());
				} catch (Exception e) {
					log.error("cannot update total number");
				}

				for (Device dev : deviceSet) {
					rebootAPs(dev, task);
				}
				deviceSet.clear();
			}
		}

		// A one-shot task not flagged immediate is deleted after running, and a recurring task (no
		// once-run date) stores the current time as its last run; a one-shot immediate task gets
		// neither and stays stored.
		if (task.getOnceRun() != null) {
			if (!task.getImmediate()) {
				try {
					ScheduleTaskDAO.getInstance().delete(scheduleId);
				} catch (Exception e) {
					log.error("cannot delete schedule task after once run");
				}
			}
		} else {
			try {
				ScheduleTaskDAO.getInstance().updateLastRunTime(scheduleId, new Date());
			} catch (Exception e) {
				log.error("cannot update schedule task last run time");
			}
		}

	}

	/**
	 * Reboots one device by sending a ConfigureDeviceEvent whose action map holds a
	 * series-dependent value; success means sendServerEvent returned without throwing.
	 */
	private void rebootSelf(Device device, ScheduleTask task) {
		EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_NOTICE,
				"Start to reboot device.", 0);
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>(1);
		Map<Integer, Object> infoValues = new HashMap<Integer, Object>();
		// The notice trap has already gone out, but a device without a sysoid returns here with no
		// detail row and no counter change, so it stays in the total as neither success nor fail.
		if (StringUtil.isEmpty(device.getSysoid())) {
			return;
		}
		// The same detail object is saved first as "start" and later updated through saveOrUpdate
		// with the final status.
		ScheduleOperationDetail detail = new ScheduleOperationDetail();
		detail.setScheduleTask(task);
		detail.setMacaddress(device.getMacaddress());
		detail.setStatus("start");
		saveScheduleOperationDetail(detail);
		// reboot action id and value depend on the device series
		if (SeriesMemberHandler.isAlfaApSeries(device.getSysoid())) {
			infoValues.put(2, 1);
		} else if (SeriesMemberHandler.isAccessControllerSeries(device.getSysoid())) {
			infoValues.put(1450, 1);
		} else {
			infoValues.put(1450, 2);
		}
		actionMap.put(1650, infoValues);
		try {
			ConfigureDeviceEvent event = new ConfigureDeviceEvent(device.getIpaddress(), actionMap);
			// Traps are turned off on the event, and the outcome traps are sent explicitly just
			// below and in the catch.
			event.setShowTrap(false);
			EventManager.getInstance().sendServerEvent(event);
			EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_INFORMATION,
					"Reboot device succeeded.", 0);
			detail.setStatus("succeeded");
			saveScheduleOperationDetail(detail);
			try {
				// A null count starts at 1; otherwise the task's in-memory count is incremented
				// and the running value is written. For example, three devices with two successes
				// end this run at success 2.
				if (task.getSuccess() == null) {
					task.setSuccess(1);
				} else {
					task.setSuccess(task.getSuccess() + 1);
				}
				ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(),
						ScheduleTask.result_success, task.getSuccess());
			} catch (Exception e) {
				log.error("cannot update succeeded number");
			}
		} catch (Exception e) {
			EventManager.getInstance().sendTrap(device.getIpaddress(), Event.SEVERITY_WARNING,
					"Reboot device failed.", 0);
			detail.setStatus("failed");
			saveScheduleOperationDetail(detail);
			try {
				if (task.getFail() == null) {
					task.setFail(1);
				} else {
					task.setFail(task.getFail() + 1);
				}
				ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(), ScheduleTask.result_fail,
						task.getFail());
			} catch (Exception e1) {
				log.error("cannot update failed number");
			}
		}

	}

	/**
	 * Save errors are only logged, so a bookkeeping failure does not stop the reboot loop.
	 */
	private void saveScheduleOperationDetail(ScheduleOperationDetail detail) {
		try {
			ScheduleOperationDetailDAO.getInstance().saveOrUpdate(detail);
		} catch (Exception e) {
			log.error("cannot save schedule operation detail");
		}
	}

	/**
	 * Follows the same flow as rebootSelf but uses a fixed action map and has no sysoid check, so
	 * every device passed in gets a detail row and a success or fail count.
	 */
	private void rebootAPs(Device device, ScheduleTask task) {
		String ipAddress = device.getIpaddress();
		EventManager.getInstance().sendTrap(ipAddress, Event.SEVERITY_NOTICE,
				"Start to reboot managed AP.", 0);
		ScheduleOperationDetail detail = new ScheduleOperationDetail();
		detail.setScheduleTask(task);
		detail.setMacaddress(device.getMacaddress());
		detail.setStatus("start");
		saveScheduleOperationDetail(detail);
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>(1);
		Map<Integer, Object> propMap = new HashMap<Integer, Object>(2);
		propMap.clear();
		actionMap.clear();
		propMap.put(6, "1");
		actionMap.put(1744, propMap);

		try {
			ConfigureDeviceEvent event = new ConfigureDeviceEvent(ipAddress, actionMap);
			event.setShowTrap(false);
			EventManager.getInstance().sendServerEvent(event);
			EventManager.getInstance().sendTrap(ipAddress, Event.SEVERITY_INFORMATION,
					"Reboot managed AP succeeded.", 0);
			detail.setStatus("succeeded");
			saveScheduleOperationDetail(detail);
			try {
				if (task.getSuccess() == null) {
					task.setSuccess(1);
				} else {
					task.setSuccess(task.getSuccess() + 1);
				}
				ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(),
						ScheduleTask.result_success, task.getSuccess());
			} catch (Exception e) {
				log.error("cannot update succeeded number");
			}
		} catch (Exception e) {
			EventManager.getInstance().sendTrap(ipAddress, Event.SEVERITY_WARNING,
					"Reboot managed AP failed.", 0);
			detail.setStatus("failed");
			saveScheduleOperationDetail(detail);
			try {
				if (task.getFail() == null) {
					task.setFail(1);
				} else {
					task.setFail(task.getFail() + 1);
				}
				ScheduleTaskDAO.getInstance().updateCounterByType(task.getId(), ScheduleTask.result_fail,
						task.getFail());
			} catch (Exception e1) {
				log.error("cannot update failed number");
			}
		}

	}

	/**
	 * Builds the group's relation path by appending its own id: relation "1,5" with id 9 gives
	 * "1,5,9", and a null relation gives "9". It then asks the DAO for children of type 2 under
	 * that path.
	 */
	private void queryAllDeviceByGroupRelation(CMCategory group, Set<Device> deviceList) {
		final int type = 2;
		Device dev=null;
		String relationString = group.getRelationString();
		if (relationString != null) {
			relationString += "," + group.getId();
		} else {
			relationString = String.valueOf(group.getId());
		}
		List<CMCategory> result = CMCategoryDAO.getInstance().getAllChildrenByGroupRelation(
				relationString, type);
		for (CMCategory cm : result) {
			dev = null;
			try {
				// Each child's name is looked up as a MAC address, and a device is kept only if it
				// has no controller and a non-empty sysoid. A lookup error skips just that child,
				// while errors from getAllChildrenByGroupRelation reach the caller's catch.
				dev = DeviceDAO.getInstance().getDeviceByMac(cm.getName());
				if(dev!=null)
				{
					if(dev.getController()==null && !StringUtil.isEmpty(dev.getSysoid())){
						deviceList.add(dev);						
					}
				}
			} catch (Exception e) {
				continue;
			}
		}
	}
}
