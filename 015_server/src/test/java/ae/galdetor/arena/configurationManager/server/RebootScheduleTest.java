package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEnum;
import ae.galdetor.arena.configurationManager.event.element.ScheduleRebootEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.element.ScheduleRebootHandler;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A reboot scheduled through ScheduleRebootHandler runs at its time and asks for the device's
 * reboot (ConfigureDeviceEvent, action key 1650); a once-run task is removed afterwards.
 */
class RebootScheduleTest {

	/** Stands for the device driver side: records the configuration requests. */
	public static class Device1650 implements IServerEventManager {
		static final BlockingQueue<ConfigureDeviceEvent> SENT = new LinkedBlockingQueue<ConfigureDeviceEvent>();

		public void handleServerEvent(ArenaEvent event) {
			SENT.add((ConfigureDeviceEvent) event);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("037_server");
		TestParts.contribute("reboot.test",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Device1650.class.getName() + "\"><event id=\"" + ConfigureDeviceEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		new NetworkManagerDBStartup().start();
	}

	@Test
	void onceRunRebootSends1650AtItsTime() throws Exception {
		Device device = DeviceDAO.getInstance().getDeviceByIp("10.97.63.201");
		if (device == null) {
			device = new Device();
			device.setIpaddress("10.97.63.201");
			device.setName("zz-reboot-sw");
			device.setType("Switch");
			device.setSysoid("1.3.6.1.4.1.259.6.10.94");
			DeviceDAO.getInstance().save(device);
		}

		ScheduleTask task = new ScheduleTask();
		task.setName("zz-reboot");
		task.setType(ScheduleTask.RebootSelf);
		task.setByDevice(true);
		task.setImmediate(false);
		task.setScheduleDevices(new HashSet<Device>(Collections.singleton(device)));
		task.setOnceRun(new Date(System.currentTimeMillis() + 1500));
		ScheduleRebootEvent add = new ScheduleRebootEvent(ScheduleRebootEnum.ADD_SCHEDULE, task, null);
		new ScheduleRebootHandler().handleSynchronousEvent(add);
		Long id = ((ScheduleTask) add.getResult()).getId();
		assertNotNull(ScheduleTaskDAO.getInstance().getScheduleTaskById(id));

		ConfigureDeviceEvent sent = Device1650.SENT.poll(15, TimeUnit.SECONDS);
		assertNotNull(sent);
		assertEquals("10.97.63.201", sent.getIpAddress());
		assertEquals(Collections.singletonMap(1450, 2), (Map<?, ?>) sent.getValues().get(1650));
		Thread.sleep(1000);
		for (ScheduleTask left : ScheduleTaskDAO.getInstance().getAllScheduleByType(ScheduleTask.RebootSelf))
			assertNotEquals(id, left.getId());
	}

	@Test
	void weeklyRebootCrossingMidnightMovesItsDay() throws Exception {
		// The client is four hours ahead of the server, so its Monday 01:00 is the server's Sunday 21:00.
		String zone = ConfigBackupTest.clientFourHoursAhead();
		ScheduleTask task = new ScheduleTask();
		task.setName("zz-weekly-reboot");
		task.setType(ScheduleTask.RebootSelf);
		task.setWeekly("2#60");
		ScheduleRebootHandler handler = new ScheduleRebootHandler();
		handler.handleSynchronousEvent(new ScheduleRebootEvent(ScheduleRebootEnum.ADD_SCHEDULE, task, zone));
		assertEquals("1#1260", ScheduleTaskDAO.getInstance().getScheduleTaskById(task.getId()).getWeekly());

		ScheduleRebootEvent all = new ScheduleRebootEvent(ScheduleRebootEnum.GET_ALL_SCHEDULE, null, zone);
		handler.handleSynchronousEvent(all);
		for (Object read : (List<?>) all.getResult())
			if (task.getId().equals(((ScheduleTask) read).getId()))
				assertEquals("2#60", ((ScheduleTask) read).getWeekly());
		ScheduleRebootEvent one = new ScheduleRebootEvent(ScheduleRebootEnum.GET_TASK_BY_ID, task.getId(), zone);
		handler.handleSynchronousEvent(one);
		assertEquals("2#60", ((ScheduleTask) one.getResult()).getWeekly());
		handler.handleSynchronousEvent(new ScheduleRebootEvent(ScheduleRebootEnum.DELETE_SCHEDULE, task, null));
	}
}
