package ae.galdetor.arena.server.traplistener;

import ae.galdetor.arena.server.trapreceiver.TestParts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceStatusChangedEvent;
import ae.galdetor.arena.networkManager.db.DbInitializer;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

/** DeviceStatusChangedEvent of a device going unreachable, with the device-down recipients set. */
class DeviceDownTest {

	static final int SMTP_PORT = 13026;
	static final String SMTP = "ae.galdetor.arena.eventViewer.notification.";
	static GreenMail smtp;

	@BeforeAll
	static void start() throws Exception {
		smtp = new GreenMail(new ServerSetup(SMTP_PORT, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		TestParts.join("037_server", "057_common", "047_preferenceManager", "050_traplistener", "051_trapreceiver");
		new NetworkManagerDBStartup().start();
		String key = "ae.galdetor.arena.networkManager.mapping.deviceDownNotify";
		NetworkmanagerPreferenceKeyDAO dao = NetworkmanagerPreferenceKeyDAO.getInstance();
		// the key of a fresh install, as the network-manager start makes it; then set as a client sets it
		TestParts.removeKeys(dao.getSessionFactory().openSession(), "Networkmanager", key);
		new DbInitializer();
		dao.putNetworkmanagerPreference(key, "noc@localhost;ops@localhost", null);
	}

	@AfterAll
	static void stop() {
		smtp.stop();
	}

	static Device device(String ip) {
		Device d = new Device();
		d.setIpaddress(ip);
		d.setName("sw-" + ip);
		d.setMacaddress("00 11 22 33 44 55");
		d.setStatus(DeviceStatus.DevStatus.DEVICE_STATUS_UNREACHABLE);
		return d;
	}

	static void smtpSettings(String host, String user) {
		ArenaPreferenceKeyDAO prefs = ArenaPreferenceKeyDAO.getInstance();
		prefs.putArenaPreference(SMTP + "smtpHost", host, null);
		prefs.putArenaPreference(SMTP + "smtpUserID", user, null);
		prefs.putArenaPreference(SMTP + "smtpPassword", "", null);
		prefs.putArenaPreference(SMTP + "smtpPort", String.valueOf(SMTP_PORT), null);
		prefs.putArenaPreference(SMTP + "smtpAuth", "false", null);
		prefs.putArenaPreference(SMTP + "smtps", "false", null);
	}

	@Test
	void unreachableDeviceIsMailedToTheRecipients() throws Exception {
		smtpSettings("127.0.0.1", "arena@localhost");
		Device device = device("10.20.30.40");
		device.setController(device("10.20.30.1"));
		EventManager.getInstance().sendServerEvent(new DeviceStatusChangedEvent(device));
		MimeMessage m = null;
		for (int i = 0; i < 100 && m == null; i++) {
			for (MimeMessage x : smtp.getReceivedMessages())
				if ("Device(10.20.30.40) is down".equals(x.getSubject()))
					m = x;
			Thread.sleep(100);
		}
		assertNotNull(m);
		assertEquals(2, m.getAllRecipients().length);
		assertTrue(GreenMailUtil.getBody(m).contains("Device MAC Address: 00:11:22:33:44:55"));
		assertTrue(GreenMailUtil.getBody(m).contains("Managed by: 10.20.30.1(sw-10.20.30.1)"));
	}

	@Test
	void withoutSmtpSettingsACriticalTrapAsksForThem() throws Exception {
		smtpSettings("", "");
		long before = System.currentTimeMillis();
		EventManager.getInstance().sendServerEvent(new DeviceStatusChangedEvent(device("10.20.30.41")));
		ArenaAlert found = null;
		for (int i = 0; i < 150 && found == null; i++) {
			for (ArenaAlert a : ArenaAlertDAO.getInstance().getLatestAlerts(50, false))
				if ("Please set the mail address to receive the device down notification.".equals(a.getDescription())
						&& a.getDateReceived().getTime() >= before - 1000)
					found = a;
			Thread.sleep(100);
		}
		assertNotNull(found);
		assertEquals(2, found.getSeverity().getValue());
	}
}
