package ae.galdetor.arena.anm.server.discovery.identification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.manual.ManualDiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.manual.ManualDiscoveryManager;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Identification of a device by the registered identification protocols (SNMP 600, port check
 * 500, MAC 5), as DeviceManager.handle runs them for every discovered address. The licence
 * stand-in refuses every licence, so discovery never gets past its licence filter when it saves
 * a device: the test begins behind that check, with the identification step (handle without
 * save), against the snmpd stand-in on 127.0.0.3 (its .ci/snmpd.conf answers the bridge address, which
 * the identification asks together with the system group).
 */
public class IdentificationTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
	}

	@Test
	void snmpAgentIsIdentifiedFromDeviceIdXml() throws Exception {
		NetworkEnvironment environment = new NetworkEnvironment(new Subnet("127.0.0.0", "255.255.255.0"));
		environment.getIpMacList().create(DiscoveryLab.AGENT, null);
		Device device = new Device(DiscoveryLab.AGENT);
		ManualDiscoveryJob job = new ManualDiscoveryJob(new ManualDiscoveryManager(), null,
				new ArrayList<String>(List.of(DiscoveryLab.AGENT)), null, 0);

		assertTrue(DeviceManager.handle(job, environment, device, false));
		assertEquals(".1.3.6.1.4.1.8072.3.2.10", device.getSysoid());
		assertEquals("arena-test-device", device.getName());
		assertEquals("arena-lab", device.getLocation());
		assertEquals("Server", device.getType());
		assertEquals("Net-SNMP", device.getVendor());
		assertEquals("Linux net-snmp agent", device.getModel());
		assertTrue(environment.getIpMacList().seekIpMacFromIp(DiscoveryLab.AGENT).isSnmpEnabled());
		assertEquals("02:00:00:00:00:03", device.getMacaddress());
	}

	@Test
	void storedCommentsAndCoordinatesSurviveIdentification() throws Exception {
		NetworkEnvironment environment = new NetworkEnvironment(new Subnet("127.0.0.0", "255.255.255.0"));
		environment.getIpMacList().create(DiscoveryLab.AGENT, null);
		Device device = new Device(DiscoveryLab.AGENT);
		device.setComments("rack 4");
		device.setLatitude("25.2");
		device.setLongitude("55.3");
		ManualDiscoveryJob job = new ManualDiscoveryJob(new ManualDiscoveryManager(), null,
				new ArrayList<String>(List.of(DiscoveryLab.AGENT)), null, 0);

		assertTrue(DeviceManager.handle(job, environment, device, false));
		assertEquals("rack 4", device.getComments());
		assertEquals("25.2", device.getLatitude());
		assertEquals("55.3", device.getLongitude());
	}

	@Test
	void addressWithoutAgentIsANode() throws Exception {
		NetworkEnvironment environment = new NetworkEnvironment(new Subnet("127.0.0.0", "255.255.255.0"));
		environment.getIpMacList().create("127.0.0.5", null);
		Device device = new Device("127.0.0.5");
		ManualDiscoveryJob job = new ManualDiscoveryJob(new ManualDiscoveryManager(), null,
				new ArrayList<String>(List.of("127.0.0.5")), null, 0);

		assertFalse(DeviceManager.handle(job, environment, device, false));
		assertEquals("Node", device.getType());
	}
}
