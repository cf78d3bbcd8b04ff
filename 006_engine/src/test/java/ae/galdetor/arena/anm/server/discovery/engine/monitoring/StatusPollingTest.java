package ae.galdetor.arena.anm.server.discovery.engine.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceStatusChangedEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Status polling of one monitored device: the warning-family job of its monitoring group finds
 * the device answering again and MonitorManager moves it back to the good family, storing a new
 * DeviceStatus row. (Every loopback address
 * answers the reachability check, so the way down cannot be shown here; MonitorManager's full run
 * polls every stored device and is not started.)
 */
public class StatusPollingTest {

	private static final String IP = "127.0.0.8";

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
	}

	@Test
	void answeringDeviceReturnsToGood() throws Exception {
		Device device = device();
		Long warning = device.getDeviceStatus().getId();
		try {
			MonitorManager.getInstance().monitor(IP); // the first group: "1"
			StatusPollingJob warningJob = new StatusPollingJob("1", 1L);
			warningJob.queue(IP);
			warningJob.run(null);

			Device polled = DeviceDAO.getInstance().getDeviceByIp(IP);
			assertEquals(Long.valueOf(0L), polled.getDeviceStatus().getStatus());
			assertTrue(polled.getDeviceStatus().getId() > warning);
		} finally {
			MonitorManager.getInstance().delete(DeviceDAO.getInstance().getDeviceByIp(IP));
			DeviceDAO.getInstance().deleteDeviceById(device.getId());
		}
	}

	/**
	 * The status change is announced (DeviceStatusChangedEvent to the clients, then a trap):
	 * sendDeviceStatusChangedEvent touches the lazy relations of the device loaded through
	 * DeviceDAO.getDeviceByIp after its session has closed.
	 */
	@Test
	void statusChangeIsAnnounced() throws Exception {
		Device device = device();
		try {
			MonitorManager.getInstance().monitor(IP);
			StatusPollingJob warningJob = new StatusPollingJob("1", 1L);
			warningJob.queue(IP);
			warningJob.run(null);

			assertTrue(DiscoveryLab.clientEvents().stream().anyMatch(e -> e instanceof DeviceStatusChangedEvent));
			assertTrue(DiscoveryLab.traps.stream().anyMatch(t -> IP.equals(t.getIp()) && t.getMessage().matches("Device " + IP.replace(".", "\\.") + " is in (good|warning) state\\.")));
		} finally {
			MonitorManager.getInstance().delete(DeviceDAO.getInstance().getDeviceByIp(IP));
			DeviceDAO.getInstance().deleteDeviceById(device.getId());
		}
	}

	/** A monitored node at IP whose stored status is 1 (warning). */
	private static Device device() {
		Device old = DeviceDAO.getInstance().getDeviceByIp(IP);
		if (old != null)
			DeviceDAO.getInstance().deleteDeviceById(old.getId());
		Device device = new Device();
		device.setIpaddress(IP);
		device.setName("zz-poll");
		device.setLabel(device.getName());
		device.setType("Node");
		DeviceStatus warning = new DeviceStatus();
		warning.setStatus(1L);
		device.setDeviceStatus(warning);
		DeviceDAO.getInstance().save(device);
		return device;
	}
}
