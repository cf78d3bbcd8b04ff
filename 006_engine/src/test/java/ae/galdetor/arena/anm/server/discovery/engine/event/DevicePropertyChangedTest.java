package ae.galdetor.arena.anm.server.discovery.engine.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.networkManager.common.event.discovery.DevicePropertyChangedEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * DevicePropertyChangedEvent as the client sends it: the registered DiscoveryEventManager sets the
 * property on the device's agent (SNMP SET of sysContact on snmpd at 127.0.0.3) and, once the
 * agent took it, on the Device row, and tells the clients the change succeeded.
 */
public class DevicePropertyChangedTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
	}

	@Test
	void contactIsSetOnTheAgentAndTheRow() throws Exception {
		Device device = DeviceDAO.getInstance().getDeviceByIp(DiscoveryLab.AGENT);
		boolean created = device == null;
		if (created) {
			device = new Device();
			device.setIpaddress(DiscoveryLab.AGENT);
			device.setName("zz-property");
			device.setLabel(device.getName());
			device.setType("Server");
			DeviceDAO.getInstance().save(device);
		}
		String contact = "disc-test " + System.nanoTime();
		try {
			DevicePropertyChangedEvent event = new DevicePropertyChangedEvent(device, Device.PROP_CONTACTPERSON, contact);
			new DiscoveryEventManager().handleAsynchronousEvent(event);

			Process get = new ProcessBuilder("snmpget", "-v2c", "-c", "public", "-Oqv", DiscoveryLab.AGENT, ".1.3.6.1.2.1.1.4.0")
					.redirectErrorStream(true).start();
			String onAgent = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
			assertEquals("\"" + contact + "\"", onAgent);
			assertEquals(contact, DeviceDAO.getInstance().getDeviceByIp(DiscoveryLab.AGENT).getContactperson());
			assertTrue(DiscoveryLab.clientEvents().stream().anyMatch(e -> e instanceof DevicePropertyChangedEvent
					&& ((DevicePropertyChangedEvent) e).getChangeSuccessfuly() == 1 && contact.equals(((DevicePropertyChangedEvent) e).getValue())));
		} finally {
			if (created)
				DeviceDAO.getInstance().deleteDeviceById(device.getId());
		}
	}
}
