package ae.galdetor.arena.networkmanager.server.schedulereport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.pagination.GetScheduleReportsPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.scheduleReport.AccessScheduleReportEvent;
import ae.galdetor.arena.networkManager.common.event.scheduleReport.ScheduleReportSettingChangeEvent;
import ae.galdetor.arena.networkManager.common.scheduleReport.constants.ScheduleReportEnum;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Schedule-report tasks added, changed, paged and deleted through the manager, as a client sends them.
 */
class ScheduleReportManagerTest {

	/** Records the setting changes the handler sends to the reporting plug-in. */
	public static class Changes implements IServerEventManager {
		static final List<ScheduleReportSettingChangeEvent> SENT = new CopyOnWriteArrayList<ScheduleReportSettingChangeEvent>();

		public void handleServerEvent(ArenaEvent event) {
			SENT.add((ScheduleReportSettingChangeEvent) event);
		}
	}

	private static final String SERVER_TZ = TimeZone.getDefault().getID();
	private static Device device;

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("037_server");
		TestParts.contribute("schedulereport.test",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Changes.class.getName() + "\"><event id=\"" + ScheduleReportSettingChangeEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		new NetworkManagerDBStartup().start();
		device = new Device();
		device.setIpaddress("10.98.0.1");
		device.setName("zz-report-sw");
		device.setType("Switch");
		DeviceDAO.getInstance().save(device);
	}

	private static ScheduleReportTask task(String name, String daily) {
		ScheduleReportTask task = new ScheduleReportTask();
		task.setName(name);
		task.setDaily(daily);
		task.setReports("Network Inventory");
		task.setByDevice(true);
		task.setByAP(false);
		task.setScheduleDevices(Collections.singleton(device));
		return task;
	}

	private static Object send(ScheduleReportEnum action, Object parameter, String clientTimeZone) throws Exception {
		AccessScheduleReportEvent event = new AccessScheduleReportEvent(action, parameter, clientTimeZone);
		new ScheduleReportManager().handleSynchronousEvent(event);
		assertNull(event.getException());
		return event.getResult();
	}

	private static boolean changed(Long id, String strategy) throws InterruptedException {
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			for (ScheduleReportSettingChangeEvent e : Changes.SENT) {
				if (id.equals(e.getScheduleReport().getId()) && strategy.equals(e.getStrategy())) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void addModifyListDevicesPageAndDelete() throws Exception {
		String name = "zz-weekly-" + System.nanoTime();
		ScheduleReportTask task = task(name, "0#600");
		List<ScheduleReportTask> all = (List<ScheduleReportTask>) send(ScheduleReportEnum.ADD_SCHEDULE_REPORT, task, SERVER_TZ);
		assertTrue(all.stream().anyMatch(t -> name.equals(t.getName())));
		Long id = task.getId();
		assertTrue(changed(id, "A"));
		assertEquals(ScheduleTask.Reporting, ScheduleReportTaskDAO.getInstance().get(id).getType());

		task.setDaily("0#720");
		send(ScheduleReportEnum.MODIFY_SCHEDULE_REPORT, task, SERVER_TZ);
		assertTrue(changed(id, "U"));
		assertEquals("0#720", ScheduleReportTaskDAO.getInstance().get(id).getDaily());

		Set<Device> devices = (Set<Device>) send(ScheduleReportEnum.GET_DEVICES_OF_TASK, id, SERVER_TZ);
		assertEquals(1, devices.size());
		assertEquals("10.98.0.1", devices.iterator().next().getIpaddress());

		GetScheduleReportsPaginationEvent page = new GetScheduleReportsPaginationEvent();
		page.setPage(0);
		page.setRowCount(10);
		page.setOrderColumnName("name");
		page.setOrderBy("asc");
		page.setSearchColumn("name");
		page.setSearchKeywords(name);
		page.setQueryTotalCount(true);
		new ScheduleReportManager().handleSynchronousEvent(page);
		assertEquals(1, page.getTotalCountCache());
		assertEquals(id, ((List<ScheduleReportTask>) page.getResult()).get(0).getId());

		send(ScheduleReportEnum.DELETE_SCHEDULE_REPORT, task, SERVER_TZ);
		assertTrue(changed(id, "D"));
		assertNull(ScheduleReportTaskDAO.getInstance().get(id));
	}

	@Test
	void timesAreStoredInServerTimeAndListedInClientTime() throws Exception {
		// a client four hours ahead of the server: 05:00 there is 01:00 here
		String client = clientFourHoursAhead();
		ScheduleReportTask task = task("zz-tz-" + System.nanoTime(), "0#300");
		send(ScheduleReportEnum.ADD_SCHEDULE_REPORT, task, client);
		try {
			assertEquals("0#60", ScheduleReportTaskDAO.getInstance().get(task.getId()).getDaily());
			List<ScheduleReportTask> listed = (List<ScheduleReportTask>) send(ScheduleReportEnum.GET_ALL_SCHEDULE_REPORT, null, client);
			assertEquals("0#300", listed.stream().filter(t -> t.getId().equals(task.getId())).findFirst().get().getDaily());
		} finally {
			send(ScheduleReportEnum.DELETE_SCHEDULE_REPORT, task, null);
		}
	}

	@Test
	void weeklyTimeCrossingMidnightMovesItsDay() throws Exception {
		// a client four hours ahead of the server: Monday 01:00 there is Sunday 21:00 here
		String client = clientFourHoursAhead();
		ScheduleReportTask task = task("zz-tz-weekly-" + System.nanoTime(), null);
		task.setWeekly("2#60");
		send(ScheduleReportEnum.ADD_SCHEDULE_REPORT, task, client);
		try {
			assertEquals("1#1260", ScheduleReportTaskDAO.getInstance().get(task.getId()).getWeekly());
			List<ScheduleReportTask> listed = (List<ScheduleReportTask>) send(ScheduleReportEnum.GET_ALL_SCHEDULE_REPORT, null, client);
			assertEquals("2#60", listed.stream().filter(t -> t.getId().equals(task.getId())).findFirst().get().getWeekly());
		} finally {
			send(ScheduleReportEnum.DELETE_SCHEDULE_REPORT, task, null);
		}
	}

	/** The time zone of a client four hours ahead of the server. */
	private static String clientFourHoursAhead() {
		int ahead = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000 + 240;
		return String.format("GMT%s%02d:%02d", ahead < 0 ? "-" : "+", Math.abs(ahead) / 60, Math.abs(ahead) % 60);
	}
}
