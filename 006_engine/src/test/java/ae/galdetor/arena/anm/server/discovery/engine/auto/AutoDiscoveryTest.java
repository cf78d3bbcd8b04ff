package ae.galdetor.arena.anm.server.discovery.engine.auto;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.explore.ipv6.protocol.icmp.PingSweep;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.DiscoveryStatusChangedEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.time.Duration;
import java.util.Arrays;

import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Auto discovery as the plug-in initializes it from the preferences (launch at startup, no
 * schedule): the scheduler starts AutoDiscoveryJob, which stops the discovery with an error trap
 * when the seed device preference names no usable address; with an answering seed address the job
 * saves the seed device, where the licence check holds it (the licence stand-in refuses every
 * licence, so no licence information arrives), before it explores the seed's subnets. The found
 * seed runs last: the seed it keeps would count as found for a later run. (StartupDiscovery itself
 * is not run: its polling start polls every stored device.)
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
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

	@Test
	void endsTheSweepOfAnIpv6PointToPointSubnet() {
		// a /127 subnet: its first and last address are the same
		PingSweep sweep = new PingSweep();
		sweep.configure(new Object[] { null, new NetworkEnvironment(new Subnet("2001:db8::", "127"), null) });
		assertTimeoutPreemptively(Duration.ofSeconds(30), sweep::discover);
	}

	@Test
	void foundSeedIsSavedUpToTheLicenceCheck() throws Exception {
		DiscoveryLab.preference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SEED, DiscoveryLab.SWITCH);
		AutoDiscoveryManager.getInstance().startDiscovery(0);

		assertTrue(DiscoveryLab.await(30, () -> Thread.getAllStackTraces().values().stream().anyMatch(stack -> {
			String frames = Arrays.toString(stack);
			return frames.contains("LicenseFilter.accept") && frames.contains("SeedDevice.find") && frames.contains("AutoDiscoveryJob.run");
		})));
		assertTrue(AutoDiscoveryManager.getInstance().isDiscoveryRunning());
	}

	@Test
	void zeroHourScheduleWaitsADayWithoutAStartupRun() throws Exception {
		String schedule = AutoDiscoveryManager.getPreference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SCHEDULE);
		DiscoveryLab.preference("ae.galdetor.arena.anm.server.discovery.engine.preferences.launchAtStartup", "false");
		DiscoveryLab.preference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SCHEDULE_ENABLE, "true");
		DiscoveryLab.preference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SCHEDULE, "0");
		try {
			AutoDiscoveryManager.getInstance().initializeDiscovery();

			// 0 hours is a day, as the job reschedules it: the scheduler sleeps instead of starting a run
			assertTrue(Arrays.stream(Job.getJobManager().find(null))
					.anyMatch(job -> "DiscoveryScheduler".equals(job.getName()) && job.getState() == Job.SLEEPING));
		} finally {
			DiscoveryLab.preference("ae.galdetor.arena.anm.server.discovery.engine.preferences.launchAtStartup", "true");
			DiscoveryLab.preference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SCHEDULE_ENABLE, "false");
			DiscoveryLab.preference(AutoDiscoveryManager.PREFERENCE_DISCOVERY_SCHEDULE, schedule);
		}
	}
}
