package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.device.ScheduleDownloadDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.device.ScheduleDownloadDeviceEnum;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigCategoryEvent;
import ae.galdetor.arena.configurationManager.event.element.ConfigFileHistoryEvent;
import ae.galdetor.arena.configurationManager.event.element.DeployConfigToDeviceEvent;
import ae.galdetor.arena.configurationManager.event.element.PullDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.element.SaveContentEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullConfigurationFromDeviceEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.element.ConfigCategoryManager;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.element.PullFileFromDeviceEventManager;
import ae.galdetor.arena.configurationManager.server.scheduler.ConfigurationManagerSchedulerStrategy;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A configuration pulled from a device (PullDeviceConfigEvent) is stored as a revision of its file:
 * history row plus 3 MB data chunks; an unchanged second pull only moves the revision's date, a
 * changed one becomes the next revision. A scheduled backup and a deploy store revisions of the
 * device's files (its category named by MAC); a revision and a run task are deleted by id, and a
 * second delete of the task answers its failure.
 */
class ConfigBackupTest {

	/** Stands for the device driver engine: answers the pull with the device's configuration, and a push. */
	public static class Device implements IServerEventManager {
		static volatile byte[] config;

		public void handleServerEvent(ArenaEvent event) {
			event.setResult(event instanceof PushConfigurationEvent ? (Object) Boolean.TRUE : config == null ? null : config.clone());
		}
	}

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("037_server", "015_server");
		TestParts.contribute("backup.test",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Device.class.getName() + "\"><event id=\"" + PullConfigurationFromDeviceEvent.class.getName()
				+ "\"/><event id=\"" + PushConfigurationEvent.class.getName() + "\"/></serverManager></extension></plugin>");
		new NetworkManagerDBStartup().start();
	}

	/** A device row and its configuration category, named by the device's MAC as the client makes it. */
	private static ae.galdetor.arena.networkManager.db.model.Device managed(String ip) throws Exception {
		ae.galdetor.arena.networkManager.db.model.Device d = DeviceDAO.getInstance().getDeviceByIp(ip);
		if (d == null) {
			d = new ae.galdetor.arena.networkManager.db.model.Device();
			d.setIpaddress(ip);
			d.setName("zz-cm " + ip);
			long r = System.nanoTime();
			d.setMacaddress(String.format("02:00:5e:%02x:%02x:%02x", r & 255, r >> 8 & 255, r >> 16 & 255));
			DeviceDAO.getInstance().save(d);
		}
		CMCategory group = new CMCategory();
		group.setName("zz-cm-group-" + System.nanoTime());
		group.setDevice(false);
		group.setType(1);
		CMCategoryDAO.getInstance().save(group);
		CMCategory c = new CMCategory();
		c.setName(d.getMacaddress());
		c.setDevice(true);
		c.setType(2);
		c.setSuperCategory(group);
		new ConfigCategoryManager().handleSynchronousEvent(new ConfigCategoryEvent(c, ConfigCRUD.Create));
		return d;
	}

	private static CMFileHistory last(ae.galdetor.arena.networkManager.db.model.Device d) {
		CMFile running = CMCategoryDAO.getInstance().getFileElement(d.getMacaddress(), CMFile.TYPE_RUNNING_CONFIG);
		return CMFileHistoryDAO.getInstance().getContent(CMFileHistoryDAO.getInstance().getLastHistory(running.getId(), false).getId());
	}

	@Test
	void scheduledBackupStoresARevisionAndTheRevisionAndRunTaskAreDeleted() throws Exception {
		ae.galdetor.arena.networkManager.db.model.Device d = managed("10.97.63.206");
		ScheduleTask task = new ScheduleTask();
		task.setName("zz-backup");
		task.setType(ScheduleTask.Configuration);
		task.setByDevice(true);
		task.setScheduleDevices(new HashSet<ae.galdetor.arena.networkManager.db.model.Device>(Collections.singleton(d)));
		ScheduleTaskDAO.getInstance().save(task);
		Device.config = ("hostname scheduled " + System.nanoTime() + "\n").getBytes();
		new ConfigurationManagerSchedulerStrategy(task.getId()).doSchedulerJob(null);
		CMFileHistory revision = last(d);
		assertArrayEquals(Device.config, revision.getContents());

		ConfigFileHistoryEvent delete = new ConfigFileHistoryEvent(new CMFileHistory(revision.getId()), ConfigCRUD.Delete);
		EventManager.getInstance().sendServerEvent(delete);
		assertNull(delete.getException());
		EventManager.getInstance().handleSynchronousEvent(
				new ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum.DELETE_SCHEDULE, new ScheduleTask(task.getId()), null));
		assertTrue(ScheduleTaskDAO.getInstance().getAllScheduleByType(ScheduleTask.Configuration).stream().noneMatch(t -> t.getId().equals(task.getId())));
	}

	@Test
	void deletingABackupScheduleThatIsAlreadyGoneAnswersTheFailure() throws Exception {
		ScheduleTask task = new ScheduleTask();
		task.setName("zz-gone-backup");
		task.setType(ScheduleTask.Configuration);
		ScheduleTaskDAO.getInstance().save(task);
		ScheduleDownloadDeviceConfigEvent delete = new ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum.DELETE_SCHEDULE, new ScheduleTask(task.getId()), null);
		assertNull(EventManager.getInstance().handleSynchronousEvent(delete).getException());
		delete = new ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum.DELETE_SCHEDULE, new ScheduleTask(task.getId()), null);
		assertNotNull(EventManager.getInstance().handleSynchronousEvent(delete).getException());
	}

	@Test
	void weeklyAndMonthlyBackupsCrossingMidnightMoveTheirDay() throws Exception {
		// The client is four hours ahead of the server, so its 01:00 is the server's 21:00 the day before.
		String zone = clientFourHoursAhead();
		ScheduleTask weekly = new ScheduleTask();
		weekly.setName("zz-weekly-backup");
		weekly.setWeekly("2#60");
		ScheduleTask monthly = new ScheduleTask();
		monthly.setName("zz-monthly-backup");
		monthly.setMonthly("1#60");
		for (ScheduleTask task : Arrays.asList(weekly, monthly))
			EventManager.getInstance().handleSynchronousEvent(new ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum.ADD_SCHEDULE, task, zone));
		assertEquals("1#1260", ScheduleTaskDAO.getInstance().getScheduleTaskById(weekly.getId()).getWeekly());
		assertEquals("31#1260", ScheduleTaskDAO.getInstance().getScheduleTaskById(monthly.getId()).getMonthly());

		ScheduleDownloadDeviceConfigEvent all = new ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum.GET_ALL_SCHEDULE, (Object) null, zone);
		EventManager.getInstance().handleSynchronousEvent(all);
		for (Object read : (List<?>) all.getResult()) {
			if (weekly.getId().equals(((ScheduleTask) read).getId()))
				assertEquals("2#60", ((ScheduleTask) read).getWeekly());
			if (monthly.getId().equals(((ScheduleTask) read).getId()))
				assertEquals("1#60", ((ScheduleTask) read).getMonthly());
		}
		for (ScheduleTask task : Arrays.asList(weekly, monthly))
			EventManager.getInstance().handleSynchronousEvent(
					new ScheduleDownloadDeviceConfigEvent(ScheduleDownloadDeviceEnum.DELETE_SCHEDULE, new ScheduleTask(task.getId()), null));
	}

	@Test
	void deployStoresItsRevision() throws Exception {
		ae.galdetor.arena.networkManager.db.model.Device d = managed("10.97.63.207");
		byte[] content = ("hostname deployed " + System.nanoTime() + "\n").getBytes();
		assertNull(EventManager.getInstance().handleSynchronousEvent(new DeployConfigToDeviceEvent("10.97.63.207", "t", 1, content, 7L)).getException());
		assertArrayEquals(content, last(d).getContents());
	}

	/** The time zone of a client four hours ahead of the server. */
	static String clientFourHoursAhead() {
		int ahead = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000 + 240;
		return String.format("GMT%s%02d:%02d", ahead < 0 ? "-" : "+", Math.abs(ahead) / 60, Math.abs(ahead) % 60);
	}

	private static CMFile file(String name, int type) {
		CMFile file = new CMFile();
		file.setName(name);
		file.setType(type);
		CMFileDAO.getInstance().save(file);
		return file;
	}

	private static CMFileHistory pull(CMFile file, byte[] config) throws Exception {
		Device.config = config;
		PullDeviceConfigEvent pull = new PullDeviceConfigEvent("10.97.63.203", file, 1, 7L);
		new PullFileFromDeviceEventManager().handleSynchronousEvent(pull);
		return (CMFileHistory) pull.getResult();
	}

	@Test
	void pullStoresRevisionInChunksAndKeepsItWhenUnchanged() throws Exception {
		CMFile file = file("Running-config", CMFile.TYPE_RUNNING_CONFIG);
		byte[] content = new byte[3000000 + 5];
		Arrays.fill(content, (byte) 'a');
		content[content.length - 1] = 'z';

		CMFileHistory stored = pull(file, content);
		CMFileHistory read = CMFileHistoryDAO.getInstance().getContent(stored.getId());
		assertEquals(2, read.getContentList().size());
		assertArrayEquals(content, read.getContents());
		assertTrue(read.getBaseline());
		assertEquals(Long.valueOf(7), read.getUserId());

		Thread.sleep(20);
		assertEquals(stored.getId(), pull(file, content).getId());
		CMFileHistory last = CMFileHistoryDAO.getInstance().getLastHistory(file.getId(), false);
		assertEquals(stored.getId(), last.getId());
		assertTrue(last.getDate().after(read.getDate()));
	}

	@Test
	void changedConfigurationBecomesTheNextRevision() throws Exception {
		CMFile file = file("Startup-config", CMFile.TYPE_STARTUP_CONFIG);
		CMFileHistory a = pull(file, "hostname a\n".getBytes());
		CMFileHistory b = pull(file, "hostname b\n".getBytes());
		assertEquals(a.getReversion() + 1, b.getReversion().intValue());
		assertArrayEquals("hostname b\n".getBytes(), CMFileHistoryDAO.getInstance().getContent(b.getId()).getContents());
	}

	@Test
	void pullWithoutContentReportsTheFailure() throws Exception {
		Device.config = null;
		PullDeviceConfigEvent pull = new PullDeviceConfigEvent("10.97.63.203", file("Running-config", CMFile.TYPE_RUNNING_CONFIG), 1, 7L);
		new PullFileFromDeviceEventManager().handleSynchronousEvent(pull);
		assertNull(pull.getResult());
		assertNotNull(pull.getException());
	}

	@Test
	void saveWithoutContentKeepsTheLastRevision() throws Exception {
		CMFile file = file("Startup-config", CMFile.TYPE_STARTUP_CONFIG);
		CMFileHistory a = pull(file, "hostname a\n".getBytes());
		SaveContentEvent save = new SaveContentEvent(file, 7L, null, 512);
		EventManager.getInstance().sendServerEvent(save);
		assertEquals(a.getId(), ((CMFileHistory) save.getResult()).getId());
		assertEquals(a.getId(), CMFileHistoryDAO.getInstance().getLastHistory(file.getId(), false).getId());
	}
}
