package ae.galdetor.arena.server.dde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.CheckSupportedDDEAction;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.event.dde.ResetDDXEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.eventhandler.CheckSupportedDDEActionHandler;
import ae.galdetor.arena.server.dde.eventhandler.ResetDDXHandler;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The driver files: which devices support an action, the answer for an action no driver holds,
 * and a reset that makes the engine read the files again.
 */
class DriverFilesTest {

	static final String CLI_SWITCH = ".1.3.6.1.4.1.9.1.516";
	static final String NET_SNMP = ".1.3.6.1.4.1.8072.3.2.10";
	static Path ddx;

	@BeforeAll
	static void setUp() throws Exception {
		String base = System.getProperty("basedir", "../..");
		TestParts.join("040_dde");
		// the driver files of the bundle, copied so that the reset test can add one
		ddx = Files.createTempDirectory("ddx");
		for (String f : new String[] { "Standard.ddx", "Devices.ddx" })
			Files.copy(Paths.get(base, "040_dde/ddx", f), ddx.resolve(f));
		if (DeviceDriverEnginePlugin.getDefault() == null)
			new DeviceDriverEnginePlugin();
		DeviceDriverEnginePlugin.getDefault().driverPath = ddx.toString() + "/";
		DDXParser.getInstance().reset();
	}

	@Test
	void marksTheDevicesWhoseDriverHoldsTheAction() throws Exception {
		CheckSupportedDDEAction event = new CheckSupportedDDEAction();
		event.setActionId("actionCopyConfigFile");
		event.getIpAddresses().put("127.0.0.4", false);
		event.getIpAddresses().put("127.0.0.3", false);
		event.getSysObjIds().put("127.0.0.4", CLI_SWITCH);
		event.getSysObjIds().put("127.0.0.3", NET_SNMP);
		new CheckSupportedDDEActionHandler().handleSynchronousEvent(event);
		assertTrue(event.getIpAddresses().get("127.0.0.4"));
		assertFalse(event.getIpAddresses().get("127.0.0.3"));
	}

	@Test
	void anActionNoDriverHoldsIsAnsweredAsNotSupported() throws Exception {
		ExecuteActionEvent event = new ExecuteActionEvent("127.0.0.3", NET_SNMP, Arrays.asList(new Action("actionCopyConfigFile", "set")));
		new DDEManager().handleSynchronousEvent(event);
		ArenaException e = assertInstanceOf(ArenaException.class, event.getException());
		assertEquals(Messages.ActionNotSupportedException_ErrorCode, e.getErrorCode());
		assertTrue(e.getMessage().contains("actionCopyConfigFile") && e.getMessage().contains("127.0.0.3"), e.getMessage());
	}

	@Test
	void aResetReadsTheDriverFilesAgain() throws Exception {
		Action action = new Action("rebootAction", "set");
		assertFalse(DeviceDriverEngine.getInstance().isSupportedAction("127.0.0.3", NET_SNMP, action));
		Files.write(ddx.resolve("Reboot.ddx"), ("<DDX><action name=\"rebootAction\"><device sysobjid=\"" + NET_SNMP
				+ "\" firmwareVersion=\"*\"><command method=\"set\" type=\"SNMP\"><snmpCommands>"
				+ "<snmpCommand oid=\".1.0\" type=\"INTEGER\" value=\"1\"/></snmpCommands></command></device></action></DDX>").getBytes());
		assertFalse(DeviceDriverEngine.getInstance().isSupportedAction("127.0.0.3", NET_SNMP, action));
		ResetDDXEvent reset = new ResetDDXEvent();
		assertNotNull(new ResetDDXHandler().handleSynchronousEvent(reset));
		assertTrue(DeviceDriverEngine.getInstance().isSupportedAction("127.0.0.3", NET_SNMP, action));
		Files.delete(ddx.resolve("Reboot.ddx"));
		DDXParser.getInstance().reset();
	}

	/** The first device's match caches one file's action; a device of another file still finds the action in its own file. */
	@Test
	void anActionInTwoDriverFilesServesTheDevicesOfBoth() throws Exception {
		Action action = new Action("actionCopyConfigFile", "set");
		Files.write(ddx.resolve("Other.ddx"), ("<DDX><action name=\"actionCopyConfigFile\"><device sysobjid=\"" + NET_SNMP
				+ "\" firmwareVersion=\"*\"><command method=\"set\" type=\"SNMP\"><snmpCommands>"
				+ "<snmpCommand oid=\".1.0\" type=\"INTEGER\" value=\"1\"/></snmpCommands></command></device></action></DDX>").getBytes());
		try {
			DDXParser.getInstance().reset();
			assertTrue(DeviceDriverEngine.getInstance().isSupportedAction("127.0.0.4", CLI_SWITCH, action));
			assertTrue(DeviceDriverEngine.getInstance().isSupportedAction("127.0.0.3", NET_SNMP, action));
		} finally {
			Files.delete(ddx.resolve("Other.ddx"));
			DDXParser.getInstance().reset();
		}
	}
}
