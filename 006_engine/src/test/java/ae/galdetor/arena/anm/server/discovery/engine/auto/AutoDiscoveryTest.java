package ae.galdetor.arena.anm.server.discovery.engine.auto;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.DiscoveryStatusChangedEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Auto discovery as the plug-in initializes it from the preferences (launch at startup, no
 * schedule): the scheduler starts AutoDiscoveryJob, which stops the discovery with an error trap
 * when the seed device preference names no usable address. (With a found seed the explorer goes
 * on to the subnets the seed's agent shows, which here include this machine's own network, so
 * that branch is not run; nor is StartupDiscovery itself, whose polling start polls every stored
 * device.)
 */
public class AutoDiscoveryTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
		DiscoveryLab.preference("ae.galdetor.arena.anm.server.discovery.engine.preferences.launchAtStartup", "true");
		DiscoveryLab.preference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SCHEDULE_ENABLE, "false");
		DiscoveryLab.preference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SEED, "no-seed");
	}

	@Test
	void discoveryStopsWithoutASeedDevice() throws Exception {
		AutoDiscoveryManager.getInstance().initializeDiscovery();

		assertTrue(DiscoveryLab.await(20, () -> DiscoveryLab.traps.stream().anyMatch(t -> t.getSeverity() == Event.SEVERITY_ERROR
				&& t.getMessage().startsWith("Unable to contact the seed device"))));
		assertTrue(DiscoveryLab.clientEvents().stream().anyMatch(e -> e instanceof DiscoveryStatusChangedEvent));
		assertTrue(DiscoveryLab.traps.stream().anyMatch(t -> "Discovery is started.".equals(t.getMessage())));
		assertTrue(DiscoveryLab.await(10, () -> !AutoDiscoveryManager.getInstance().isDiscoveryRunning()));
		assertFalse(DiscoveryLab.traps.stream().anyMatch(t -> t.getMessage() != null && t.getMessage().startsWith("New device")));
	}
}
