package ae.galdetor.arena.anm.server.discovery.engine.manual;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.ManualDiscoveryEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ManualDiscoveryEvent as the client sends it, with the address of an agent in a known subnet
 * (127.0.0.0/29): discovery starts
 * (information trap), the ping sweep finds the address alive (every loopback address answers
 * ping, so none is reported unreachable here), and the device discovery identifies it and hands
 * it to the device save, where the licence check holds it: the licence stand-in refuses every
 * licence, so no licence information arrives and nothing is stored.
 */
public class ManualDiscoveryTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
		// the subnet of the addresses, as the client saves it (127.0.0.0/29)
		if (SubnetDAO.getInstance().findAll().stream().noneMatch(s -> "127.0.0.0".equals(s.getIpAddress()))) {
			Subnet subnet = new Subnet("127.0.0.0", "255.255.255.248");
			subnet.setName("disc-test-loopback");
			subnet.setEnable(true);
			SubnetDAO.getInstance().save(subnet);
		}
	}

	@Test
	void answeringAddressIsDiscoveredUpToTheLicenceCheck() throws Exception {
		ManualDiscoveryEvent event = new ManualDiscoveryEvent();
		event.setIpList(new ArrayList<String>(List.of(DiscoveryLab.SWITCH)));
		new DiscoveryEventManager().handleAsynchronousEvent(event);

		assertTrue(DiscoveryLab.traps.stream().anyMatch(t -> "Manual discovery is started.".equals(t.getMessage())));
		assertTrue(DiscoveryLab.await(30, () -> Thread.getAllStackTraces().values().stream().anyMatch(stack -> {
			String frames = Arrays.toString(stack);
			return frames.contains("LicenseFilter.accept") && frames.contains("ManualDiscoveryJob.run");
		})));
		assertTrue(DiscoveryLab.traps.stream().noneMatch(t -> t.getMessage() != null && t.getMessage().contains("unreachable")));
		assertNull(DeviceDAO.getInstance().getDeviceByIp(DiscoveryLab.SWITCH));
	}
}
