package ae.galdetor.arena.server.dde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SNMPAsyncQueryEvent;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.server.dde.monitor.AsyncSNMPQueryThread;
import ae.galdetor.arena.server.dde.monitor.ProcessRfDataThread;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The asynchronous SNMP monitor of access controllers: SNMPAsyncQueryEvent queues the RF walk,
 * the engine's periodic tasks (as DeviceDriverEnginePlugin schedules them) walk each RF column of
 * the controller's subtree and SNMPAsyncResponseEvent comes back with the values. The controller
 * is an snmpd on 127.0.0.18:161 with the controller's sysObjectID and two RF-scan values.
 */
class AsyncSnmpMonitorTest {

	static final String AC = "127.0.0.18";
	static final String AC_SYSOID = ".1.3.6.1.4.1.259.10.6.1";
	static final BlockingQueue<SNMPAsyncResponseEvent> RESPONSES = new LinkedBlockingQueue<SNMPAsyncResponseEvent>();
	static File agent;
	static ScheduledExecutorService tasks;

	/** Receives the responses, where the program has 021's AsyncQueryResponseEventManager. */
	public static class Responses implements IServerEventManager {
		public void handleServerEvent(ArenaEvent event) {
			RESPONSES.add((SNMPAsyncResponseEvent) event);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		DeviceLab.start();
		agent = Files.createTempDirectory("ac-snmpd").toFile();
		File conf = new File(agent, "snmpd.conf");
		Files.write(conf.toPath(), ("agentaddress udp:" + AC + ":161\nrocommunity public 127.0.0.0/8\nrwcommunity private 127.0.0.0/8\n"
				+ "sysObjectID " + AC_SYSOID + "\noverride " + AC_SYSOID + ".1.34.9.1.1.4.1 integer 6\n"
				+ "override " + AC_SYSOID + ".1.34.9.1.1.5.1 octet_str lab-ap\n").getBytes(StandardCharsets.US_ASCII));
		DeviceLab.run("env", "SNMP_PERSISTENT_DIR=" + agent, "snmpd", "-C", "-c", conf.getPath(), "-Lf", new File(agent, "log").getPath(),
				"-p", new File(agent, "pid").getPath());
		DeviceLab.device(AC, AC_SYSOID, DeviceDAO.getInstance().getDeviceByIp(DeviceLab.SNMP_DEVICE).getSnmpProfile(), null);
		TestParts.contribute("asyncMonitorTest",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Responses.class.getName() + "\"><event id=\"" + SNMPAsyncResponseEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		tasks = Executors.newScheduledThreadPool(2);
		tasks.scheduleAtFixedRate(new AsyncSNMPQueryThread(), 0, 1L, TimeUnit.MILLISECONDS);
		tasks.scheduleAtFixedRate(new ProcessRfDataThread("AC Rf"), 0, 10L, TimeUnit.MILLISECONDS);
	}

	@AfterAll
	static void stop() throws Exception {
		tasks.shutdownNow();
		DeviceLab.run("kill", new String(Files.readAllBytes(new File(agent, "pid").toPath())).trim());
	}

	@Test
	void queryWalksTheRfColumnsAndTheResponseCarriesTheValues() throws Exception {
		EventManager.getInstance().sendServerEvent(new SNMPAsyncQueryEvent(AC, AC_SYSOID, false));
		SNMPAsyncResponseEvent response = RESPONSES.poll(30, TimeUnit.SECONDS);
		assertNotNull(response, "no response");
		assertEquals(AC, response.getIpAddress());
		assertEquals("rf", response.getType());
		List<SnmpResult> results = response.getResults();
		assertEquals(2, results.size(), String.valueOf(results));
		assertTrue(results.stream().anyMatch(r -> ".1.34.9.1.1.4".equals(r.getOid()) && "1".equals(r.getInstance()) && "6".equals(r.getValue())));
		assertTrue(results.stream().anyMatch(r -> ".1.34.9.1.1.5".equals(r.getOid()) && "lab-ap".equals(r.getValue())));
	}
}
