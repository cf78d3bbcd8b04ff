package ae.galdetor.arena.server.heatmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.serializedStructure.ConfigDetails;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileRadioInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.AccessControllerInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPRadioStatusInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPStatusInfo;
import ae.galdetor.arena.networkManager.common.RadioModel;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetConfiguredDetailsEvent;
import ae.galdetor.arena.networkManager.common.event.heatmap.PublishRadioInfoEvent;
import ae.galdetor.arena.networkManager.common.event.heatmap.RegisterForRadioInfoEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A platform registers an access point; the radio job asks its controller (through APRadioManager
 * and the configured-details event) and publishes the channel and transmit power of each radio.
 */
class RadioMonitorinManagerTest {

	private static final String AP_MAC = "00:aa:bb:cc:dd:02";
	private static Device ac, ap;

	/** The access controller's answers: AP online with profile 1; radio 2 of profile 1 is off. */
	public static class AccessController implements IServerEventManager {
		public void handleServerEvent(ArenaEvent event) {
			GetConfiguredDetailsEvent request = (GetConfiguredDetailsEvent) event;
			int key = ((Map<?, ?>) request.getInfoDetails()).keySet().iterator().next().hashCode();
			AccessControllerInfo<?> info;
			if (key == 1877) {
				info = table(new ManagedAPStatusInfo(), "macAddress", "0.170.187.204.221.2", "wsManagedAPStatus", "4",
						"wsManagedAPProfileId", "1");
			} else if (key == 1844) {
				info = new ManagedAPRadioStatusInfo();
				column(info, "macAddress", "0.170.187.204.221.2", "0.170.187.204.221.2");
				column(info, "radio", "1", "2");
				column(info, "wsManagedAPRadioChannel", "6", "36");
				column(info, "wsManagedAPRadioTxPowerDbm", "17", "20");
			} else {
				info = new APProfileRadioInfo();
				column(info, "wsAPRadioInterface", "1", "2");
				column(info, "wsAPRadioAdminMode", "1", "2");
			}
			ConfigDetails details = new ConfigDetails();
			details.setDetails(info);
			request.setConfigDetails(details);
		}

		private static AccessControllerInfo<?> table(AccessControllerInfo<?> info, String... values) {
			for (int i = 0; i < values.length; i += 2)
				column(info, values[i], values[i + 1]);
			return info;
		}

		private static void column(AccessControllerInfo<?> info, String property, String... rows) {
			Map<String, String> column = new java.util.LinkedHashMap<String, String>();
			for (int i = 0; i < rows.length; i++)
				column.put(String.valueOf(i + 1), rows[i]);
			info.setPropertyOid(property, "1." + property);
			info.put("1." + property, column);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
		TestParts.join("037_server", "043_heatmap");
		TestParts.contribute("heatmap.test.controller",
				"<?xml version=\"1.0\"?><plugin>"
				+ "<extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\"><serverManager class=\""
				+ AccessController.class.getName() + "\"><event id=\"" + GetConfiguredDetailsEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");

		ac = device("10.95.0.1", "00:aa:bb:cc:dd:01", "Access Controller", null);
		ap = device("10.95.0.2", AP_MAC, "Access Point", ac);
	}

	private static Device device(String ip, String mac, String type, Device controller) {
		Device d = DeviceDAO.getInstance().getDeviceByIp(ip);
		if (d != null)
			DeviceDAO.getInstance().deleteDevice(d);
		d = new Device();
		d.setIpaddress(ip);
		d.setMacaddress(mac);
		d.setName("radio-" + ip);
		d.setType(type);
		d.setController(controller);
		DeviceDAO.getInstance().save(d);
		return d;
	}

	@AfterAll
	static void cleanUp() {
		DeviceDAO.getInstance().deleteDevice(ap);
		DeviceDAO.getInstance().deleteDevice(ac);
	}

	private static PublishRadioInfoEvent published() throws Exception {
		for (ArenaEvent event : TestParts.clientEvents())
			if (event instanceof PublishRadioInfoEvent)
				return (PublishRadioInfoEvent) event;
		return null;
	}

	@Test
	void publishesTheRadiosOfTheRegisteredAccessPoints() throws Exception {
		RadioMonitorinManager manager = new RadioMonitorinManager();
		manager.handleSynchronousEvent(new RegisterForRadioInfoEvent("platform-1", List.of(AP_MAC), 1));
		assertNotNull(manager.radioJob);
		// the job runs every 15 s: run it now
		manager.radioJob.wakeUp();
		PublishRadioInfoEvent event = null;
		for (int i = 0; i < 100 && (event = published()) == null; i++)
			Thread.sleep(100);
		assertNotNull(event);

		// radio 2 is switched off in the AP's profile: 0 and not enabled
		List<RadioModel> radios = event.getRadioInfo().get(AP_MAC);
		assertEquals(2, radios.size());
		assertEquals(6, radios.get(0).getChannel());
		assertEquals(17, radios.get(0).getTxPower());
		assertTrue(radios.get(0).isEnabled());
		assertEquals(0, radios.get(1).getChannel());
		assertFalse(radios.get(1).isEnabled());
		manager.radioJob.cancel();
	}
}
