package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.DeviceLab;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The device reboot that the reboot scheduler asks for (ConfigureDeviceEvent, key 1650) reaches the
 * switch-CLI stand-in through eventGroup2 and the driver's rebootDeviceMgmt entry: the switch
 * reloads and runs its startup configuration again.
 */
class DeviceRebootTest {

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("015_server", "016_deviceDriverEngine");
		DeviceLab.start();
	}

	@Test
	void reboot1650ReloadsTheSwitch() throws Exception {
		List<String> startup = DeviceLab.cli.getConfig();
		// an unsaved change: a configuration restored into the running configuration
		Files.write(new File(DeviceLab.tftpRoot, "reboot-unsaved.cfg").toPath(), "hostname unsaved\n".getBytes());
		Action restore = new Action("actionCopyConfigFile", "set");
		restore.setArg(DDEConstants.COPY_FROM, "127.0.0.1");
		restore.setArg(DDEConstants.FILE_NAME, "reboot-unsaved.cfg");
		DeviceDriverEngine.getInstance().executeAction(DeviceLab.CLI_DEVICE, DeviceLab.CLI_SWITCH, Collections.singletonList(restore));
		assertEquals(Collections.singletonList("hostname unsaved"), DeviceLab.cli.getConfig());

		ConfigureDeviceEvent reboot = new ConfigureDeviceEvent(DeviceLab.CLI_DEVICE,
				Collections.singletonMap(1650, (Object) Collections.singletonMap(1450, 2)));
		EventManager.getInstance().sendServerEvent(reboot);
		assertNull(reboot.getException());
		assertEquals(Boolean.TRUE, reboot.getResult());
		assertEquals(startup, DeviceLab.cli.getConfig());
	}
}
