package ae.galdetor.arena.networkManager.server.activeMonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.notifications.RunServerNotificationsEvent;
import ae.galdetor.arena.configurationManager.db.model.MonitorStorageMetaData;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.ActiveMonitorEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.AddNewActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.DeleteActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.EActiveMonitorDataLevel;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetAllActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetMonitorDataEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.ModifyActiveMonitorsEvent;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorType;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.Threshold;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A sysUpTime monitor on the snmpd device: created by AddNewActiveMonitorsEvent, its job polls and
 * stores the value, the monitor-data event answers it, a threshold hands the polled value to the
 * notifications; modified, listed and deleted through the manager's events.
 */
class ActiveMonitorJobTest {

	private static final String SYS_UP_TIME = "ae.galdetor.arena.am.snmp.sysUpTime";

	@BeforeAll
	static void start() throws Exception {
		MonitorTestSupport.start();
	}

	private static ActiveMonitor newMonitor(Device device, String name) {
		ActiveMonitor monitor = new ActiveMonitor();
		monitor.setName(name);
		ActiveMonitorType type = new ActiveMonitorType();
		type.setStrpluginid(SYS_UP_TIME);
		type.setName("System up time");
		monitor.setActiveMonitorType(type);
		ActiveMonitorScheduler scheduler = new ActiveMonitorScheduler();
		scheduler.setInterval(1);
		monitor.setActiveMonitorScheduler(scheduler);
		MonitoredDevice monitored = new MonitoredDevice();
		monitored.setIp(device.getIpaddress());
		monitored.setName(device.getName());
		monitored.setDeviceLinkId(device.getId());
		monitor.setMonitoredDevices(new HashSet<MonitoredDevice>(Collections.singleton(monitored)));
		Threshold threshold = new Threshold();
		threshold.setEnabled(true);
		threshold.setNotificationname("Critical up time");
		// the id the notification manager gives its scheduler (not registered here)
		threshold.setNotificationid(4711L);
		threshold.setSeverityCode(Threshold.ThresholdSeverity.Critical.getSevirityCode());
		monitor.setThresholds(new HashSet<Threshold>(Collections.singleton(threshold)));
		return monitor;
	}

	@Test
	void monitorPollsStoresAndAnswersItsData() throws Exception {
		Device device = MonitorTestSupport.device();
		ActiveMonitorServerManager manager = ActiveMonitorServerManager.getInstance();
		ActiveMonitor monitor = newMonitor(device, "up time " + System.nanoTime());
		ArenaEvent added = manager.handleSynchronousEvent(new AddNewActiveMonitorsEvent(Collections.singletonList(monitor)));
		assertNull(added.getException());
		assertNotNull(monitor.getId());
		assertNotNull(ActiveMonitorDAO.getInstance().get(monitor.getId()));

		// the job polls every second: wait for stored values
		GetMonitorDataEvent data = new GetMonitorDataEvent();
		data.setIpAddress(device.getIpaddress());
		data.setMonitorTypeId(SYS_UP_TIME);
		data.setLinkToTheMonitorID(monitor.getId());
		data.setFetchDataLevel(EActiveMonitorDataLevel.OTHER);
		Map<Date, Number> values = null;
		for (int i = 0; i < 40 && (values == null || values.isEmpty()); i++) {
			Thread.sleep(500);
			data.setStartDate(new Date(System.currentTimeMillis() - 120000));
			data.setEndDate(new Date());
			new ActiveMonitorEventHandlerManager().handleSynchronousEvent(data);
			assertNull(data.getException());
			values = data.getMonitorData().get(monitor.getId().toString());
		}
		assertFalse(values.isEmpty(), "no value stored for the monitor");
		assertTrue(values.values().iterator().next().doubleValue() > 0);

		// the threshold handed the polled value to the notifications
		ActiveMonitorEvent checked = null;
		for (ArenaEvent event : MonitorTestSupport.Recorder.RECEIVED) {
			if (event instanceof RunServerNotificationsEvent
					&& ((RunServerNotificationsEvent) event).getEvent() instanceof ActiveMonitorEvent) {
				ActiveMonitorEvent amEvent = (ActiveMonitorEvent) ((RunServerNotificationsEvent) event).getEvent();
				if (monitor.getId().equals(amEvent.getMonitor().getId())) {
					checked = amEvent;
				}
			}
		}
		assertNotNull(checked, "no notification event for the threshold");
		assertEquals(device.getIpaddress(), checked.getActionParameters().get("AM_IP"));
		assertFalse(checked.getResultToBeChecked().isEmpty());

		// modified, listed, deleted
		// as a client sends it back: the monitor it was given, changed
		ActiveMonitor stored = monitor;
		stored.setName(stored.getName() + " changed");
		assertNull(manager.handleSynchronousEvent(new ModifyActiveMonitorsEvent(Collections.singletonList(stored))).getException());
		GetAllActiveMonitorsEvent all = new GetAllActiveMonitorsEvent();
		manager.handleSynchronousEvent(all);
		ActiveMonitor listed = all.getActiveMonitors().stream().filter(m -> m.getId().equals(monitor.getId())).findFirst()
				.orElse(null);
		assertNotNull(listed);
		for (int i = 0; i < 20 && !stored.getName().equals(ActiveMonitorDAO.getInstance().get(monitor.getId()).getName()); i++) {
			Thread.sleep(500);
		}
		assertEquals(stored.getName(), ActiveMonitorDAO.getInstance().get(monitor.getId()).getName());
		ActiveMonitor current = ActiveMonitorDAO.getInstance().get(monitor.getId());
		assertNull(manager.handleSynchronousEvent(new DeleteActiveMonitorsEvent(Collections.singletonList(current))).getException());
		List<Long> ids = ActiveMonitorDAO.getInstance().getAllMonitorIds();
		for (int i = 0; i < 20 && ids != null && ids.contains(monitor.getId()); i++) {
			Thread.sleep(500);
			ids = ActiveMonitorDAO.getInstance().getAllMonitorIds();
		}
		assertFalse(ids != null && ids.contains(monitor.getId()), "monitor still stored");
	}

	@Test
	void hourlyMonitorGetsItsHistoryStorage() throws Exception {
		Device device = MonitorTestSupport.device();
		ActiveMonitorServerManager manager = ActiveMonitorServerManager.getInstance();
		ActiveMonitor monitor = newMonitor(device, "hourly up time " + System.nanoTime());
		monitor.getActiveMonitorScheduler().setInterval(3600);
		assertNull(manager.handleSynchronousEvent(new AddNewActiveMonitorsEvent(Collections.singletonList(monitor))).getException());

		MonitorStorageMetaData storage = ae.galdetor.arena.am.server.engine.ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
				.getStorageMetaData(monitor.getId().toString(), device.getIpaddress());
		assertEquals(3600, storage.getStep());
		ActiveMonitor current = ActiveMonitorDAO.getInstance().get(monitor.getId());
		assertNull(manager.handleSynchronousEvent(new DeleteActiveMonitorsEvent(Collections.singletonList(current))).getException());
	}

	@Test
	void deviceAddedWithANewIntervalGetsStorageOfThatInterval() throws Exception {
		Device device = MonitorTestSupport.device();
		ActiveMonitorServerManager manager = ActiveMonitorServerManager.getInstance();
		ActiveMonitor monitor = newMonitor(device, "later up time " + System.nanoTime());
		assertNull(manager.handleSynchronousEvent(new AddNewActiveMonitorsEvent(Collections.singletonList(monitor))).getException());

		// the user adds a second address and sets the interval to an hour in one modification
		MonitoredDevice added = new MonitoredDevice();
		added.setIp("127.0.0.1");
		added.setName("second address");
		monitor.addTomonitoredDevices(added);
		monitor.getActiveMonitorScheduler().setInterval(3600);
		assertNull(manager.handleSynchronousEvent(new ModifyActiveMonitorsEvent(Collections.singletonList(monitor))).getException());
		MonitorStorageMetaData storage = null;
		for (int i = 0; i < 20 && storage == null; i++) {
			try {
				storage = ae.galdetor.arena.am.server.engine.ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
						.getStorageMetaData(monitor.getId().toString(), added.getIp());
			} catch (java.io.IOException notYet) {
				Thread.sleep(500);
			}
		}
		assertNotNull(storage, "no storage for the added address");
		assertEquals(3600, storage.getStep());
		ActiveMonitor current = ActiveMonitorDAO.getInstance().get(monitor.getId());
		assertNull(manager.handleSynchronousEvent(new DeleteActiveMonitorsEvent(Collections.singletonList(current))).getException());
	}
}
