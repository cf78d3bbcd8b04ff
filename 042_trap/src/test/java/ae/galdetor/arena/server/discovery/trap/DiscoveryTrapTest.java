package ae.galdetor.arena.server.discovery.trap;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLicenseManager;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.server.traplistener.pipeline.SendTrapsToPlatformFilter;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A stored trap from a device, handed on by the trap pipeline as a PostTrapEvent, re-discovers the
 * device through the registered trap processor: the source is identified and handed to the device manager's save, where the licence
 * check holds it (the licence stand-in refuses every licence, so no licence information ever
 * arrives and no device is stored).
 */
public class DiscoveryTrapTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
		DiscoveryLab.start(new DiscoveryTrapPlugin(), DiscoveryTrapPlugin.PLUGIN_ID);
	}

	@Test
	void trapSourceIsDiscoveredUpToTheLicenceCheck() throws Exception {
		ArenaAlert alert = new ArenaAlert();
		alert.setSource(DiscoveryLab.SWITCH);
		new SendTrapsToPlatformFilter().doFilter(List.of(alert));

		// the trap job, after identifying the source, waits in the licence filter of the device save
		assertTrue(DiscoveryLab.await(20, () -> Thread.getAllStackTraces().values().stream().anyMatch(stack -> {
			String frames = Arrays.toString(stack);
			return frames.contains(DiscoveryLicenseManager.class.getName() + ".checkLicense") && frames.contains("LicenseFilter.accept")
					&& frames.contains("AcctonNodeTrapProcessor.discover");
		})));
		assertNull(DeviceDAO.getInstance().getDeviceByIp(DiscoveryLab.SWITCH));
	}
}
