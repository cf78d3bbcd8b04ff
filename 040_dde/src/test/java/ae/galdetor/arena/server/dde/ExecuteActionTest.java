package ae.galdetor.arena.server.dde;

import static ae.galdetor.arena.server.dde.DeviceLab.CLI_DEVICE;
import static ae.galdetor.arena.server.dde.DeviceLab.CLI_SWITCH;
import static ae.galdetor.arena.server.dde.DeviceLab.NET_SNMP;
import static ae.galdetor.arena.server.dde.DeviceLab.SNMP_DEVICE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.server.dde.deviceconfigclasses.SnmpOperation;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ExecuteActionEvent through DDEManager, as a client sends it: an SNMP set on snmpd read back, a
 * CLI action over telnet on the switch stand-in, and the config copy to and from TFTP by CLI.
 */
class ExecuteActionTest {

	@BeforeAll
	static void devices() throws Exception {
		DeviceLab.start();
	}

	private static ExecuteActionEvent execute(String ip, String sysOid, Action action) throws Exception {
		ExecuteActionEvent event = new ExecuteActionEvent(ip, sysOid, Arrays.asList(action));
		DDEManager.getInstance().handleSynchronousEvent(event);
		return event;
	}

	@Test
	void snmpActionSetsTheValueAndReadsItBack() throws Exception {
		String contact = "dde-" + System.nanoTime();
		Action action = new Action("standardSetSysContact", "set");
		action.getArgs().put("contact", contact);
		ExecuteActionEvent event = execute(SNMP_DEVICE, NET_SNMP, action);
		assertNull(event.getException());
		assertEquals(Boolean.TRUE, event.getResult());
		Process get = new ProcessBuilder("snmpget", "-v2c", "-c", "public", "-Oqv", SNMP_DEVICE, ".1.3.6.1.2.1.1.4.0").start();
		assertEquals(contact, new String(get.getInputStream().readAllBytes()).trim().replace("\"", ""));
	}

	/** The system sensors' action (DDESystemSensorInvocator's) reads CPU, memory and disk use of snmpd. */
	@Test
	void systemSensorsReadTheHostResources() throws Exception {
		ExecuteActionEvent event = execute(SNMP_DEVICE, NET_SNMP, new Action("systemSensors", "get"));
		assertNull(event.getException());
		Map<?, ?> values = (Map<?, ?>) event.getResult();
		for (String sensor : new String[] { "cpuUtilization", "memoryUtil", "diskUtil" })
			assertTrue(values.get(sensor) instanceof Integer, sensor + " in " + values);
		assertTrue((Integer) values.get("memoryUtil") > 0 && (Integer) values.get("diskUtil") > 0, values.toString());
	}

	/** A walk of more values than one page (UCD-SNMP-MIB's, over 200) keeps the first page's values too. */
	@Test
	void snmpOperationWalkKeepsEveryPage() throws Exception {
		Action walk = new Action("snmpOperation", "get");
		walk.getArgs().put("properties", new String[] { ".1.3.6.1.4.1.2021" });
		walk.getArgs().put("snmp", "snmpWalk");
		Map<?, ?> values = (Map<?, ?>) new SnmpOperation().run(SNMP_DEVICE, NET_SNMP, walk, Collections.<String, String>emptyMap());
		Map<?, ?> walked = (Map<?, ?>) values.get(".1.3.6.1.4.1.2021");
		assertEquals("0", walked.get(".1.3.6.1.4.1.2021.4.1.0"), "memIndex.0 in " + walked.size() + " values");
	}

	@Test
	void cliActionConfiguresTheSwitchOverTelnet() throws Exception {
		Action action = new Action("enableRadius", "set");
		action.getArgs().put(DDEConstants.IP, "10.9.9.9");
		action.getArgs().put(DDEConstants.RADIUS_AUTH_PORT, "1812");
		action.getArgs().put(DDEConstants.RADIUS_ACC_PORT, "1813");
		action.getArgs().put(DDEConstants.RADIUS_SHARED_KEY, "k1");
		action.getArgs().put(DDEConstants.RetransmitNo, "3");
		ExecuteActionEvent event = execute(CLI_DEVICE, CLI_SWITCH, action);
		assertNull(event.getException());
		assertEquals(Boolean.TRUE, event.getResult());
		assertTrue(DeviceLab.cli.getConfig().contains("radius-server host 10.9.9.9 auth-port 1812 acct-port 1813 key k1"),
				DeviceLab.cli.getConfig().toString());
	}

	@Test
	void configBackupSendsTheConfigToTftpAndRestoreFetchesIt() throws Exception {
		String name = "sw-" + System.nanoTime() + ".cfg";
		Action backup = new Action("actionCopyConfigFile", "set");
		backup.getArgs().put(DDEConstants.COPY_TO, "127.0.0.1");
		backup.getArgs().put(DDEConstants.FILE_NAME, name);
		assertEquals(Boolean.TRUE, execute(CLI_DEVICE, CLI_SWITCH, backup).getResult());
		File saved = new File(DeviceLab.tftpRoot, name);
		assertTrue(Files.readAllLines(saved.toPath()).contains("hostname switch"));

		Files.write(saved.toPath(), "hostname restored\ninterface FastEthernet0/2\n".getBytes());
		Action restore = new Action("actionCopyConfigFile", "set");
		restore.getArgs().put(DDEConstants.COPY_FROM, "127.0.0.1");
		restore.getArgs().put(DDEConstants.FILE_NAME, name);
		assertEquals(Boolean.TRUE, execute(CLI_DEVICE, CLI_SWITCH, restore).getResult());
		assertEquals(Arrays.asList("hostname restored", "interface FastEthernet0/2"), DeviceLab.cli.getConfig());
	}
}
