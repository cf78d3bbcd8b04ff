package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.dde.DeviceLab;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Shared set-up of the active monitoring tests: the snmpd device (127.0.0.3, port 161), the
 * network database, the registrations of 037, 038 and this part, and a server manager that records
 * the events the monitors send.
 */
final class MonitorTestSupport {

	static final String DEVICE_IP = "127.0.0.3";

	/** Records the server events it is registered for. */
	public static class Recorder implements IServerEventManager {
		static final List<ArenaEvent> RECEIVED = new CopyOnWriteArrayList<ArenaEvent>();

		public void handleServerEvent(ArenaEvent event) {
			RECEIVED.add(event);
		}
	}

	private static boolean started;

	private MonitorTestSupport() {
	}

	static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		org.apache.log4j.BasicConfigurator.configure();
		org.apache.log4j.Logger.getRootLogger().setLevel(org.apache.log4j.Level.ERROR);
		File root = new File(System.getProperty("basedir", "."));
		run("bash", new File(root, ".ci/snmpd-start").getPath());
		new NetworkManagerDBStartup().start();
		TestParts.join("037_server", "038_server", "021_activeMonitor");
		TestParts.contribute("activeMonitorTest",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Recorder.class.getName() + "\">"
				+ "<event id=\"ae.galdetor.arena.common.event.notifications.RunServerNotificationsEvent\"/>"
				+ "</serverManager></extension></plugin>");
		DeviceLab.credentialsAdapter();
		if (ActiveMonitorPlugin.getDefault() == null) {
			new ActiveMonitorPlugin();
		}
		if (ActiveMonitorServerManager.getInstance() == null) {
			new ActiveMonitorServerManager();
		}
		started = true;
	}

	/** The snmpd device as a discovered device with a v2c profile (reused when already there). */
	static Device device() throws Exception {
		Device device = DeviceDAO.getInstance().getDeviceByIp(DEVICE_IP);
		if (device == null) {
			SnmpProfile profile = new SnmpProfile();
			profile.setProfileName("am-test-" + System.nanoTime());
			profile.setVersion("V2c");
			profile.setReadCommunityName("public");
			profile.setWriteCommunityName("private");
			SnmpProfileDAO.getInstance().save(profile);
			device = new Device();
			device.setIpaddress(DEVICE_IP);
			device.setName("arena-test-device");
			device.setSysoid(".1.3.6.1.4.1.8072.3.2.10");
			device.setSnmpProfile(profile);
			DeviceDAO.getInstance().save(device);
		}
		return device;
	}

	static void run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).inheritIO().start();
		if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0)
			throw new IllegalStateException(String.join(" ", command) + " failed");
	}
}
