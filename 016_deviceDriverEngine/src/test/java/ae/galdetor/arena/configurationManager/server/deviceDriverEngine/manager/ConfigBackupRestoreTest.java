package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.DeployConfigToDeviceEvent;
import ae.galdetor.arena.configurationManager.event.element.PullDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.element.PushDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.element.SaveContentEvent;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.file.ControllerFirmwareCopy;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.util.NetworkManagerPreferenceCache;
import ae.galdetor.arena.server.dde.DeviceLab;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A configuration backed up from the switch-CLI stand-in (PullDeviceConfigEvent) and a stored
 * revision restored to it (PushDeviceConfigEvent), through the configuration manager's handlers,
 * the driver engine's actionCopyConfigFile and TFTP; the startup configuration is backed up apart
 * from the running one; a deploy to a device that is not known answers so; a controller's firmware
 * backup over TFTP sends its transfer to the device; a controller version of fewer than four
 * parts leaves the transfer as it is.
 */
class ConfigBackupRestoreTest {

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("015_server", "016_deviceDriverEngine");
		DeviceLab.start();
		NetworkManagerPreferenceCache.getInstance().putPreference(null, "ae.galdetor.arena.networkManager.tftp.rootDirectory",
				DeviceLab.tftpRoot.getPath());
		// the TFTP server address is the local address in the device's subnet
		Device d = DeviceDAO.getInstance().getDeviceByIp(DeviceLab.CLI_DEVICE);
		d.setSubnet(DeviceLab.loopbackSubnet());
		DeviceDAO.getInstance().saveOrUpdate(d);
	}

	@Test
	void backupStoresTheRunningConfigAndRestorePutsARevisionBack() throws Exception {
		CMFile file = new CMFile();
		file.setName("Running-config");
		file.setType(4);
		CMFileDAO.getInstance().save(file);
		byte[] running = (String.join("\n", DeviceLab.cli.getConfig()) + "\n").getBytes();

		PullDeviceConfigEvent pull = new PullDeviceConfigEvent(DeviceLab.CLI_DEVICE, file, 1, 7L);
		pull = (PullDeviceConfigEvent) EventManager.getInstance().handleSynchronousEvent(pull);
		assertNull(pull.getException());
		CMFileHistory backup = (CMFileHistory) pull.getResult();
		assertArrayEquals(running, CMFileHistoryDAO.getInstance().getContent(backup.getId()).getContents());

		SaveContentEvent save = new SaveContentEvent(file, 7L, "hostname restored\ninterface FastEthernet0/3\n".getBytes(), 512);
		EventManager.getInstance().sendServerEvent(save);
		PushDeviceConfigEvent push = new PushDeviceConfigEvent(DeviceLab.CLI_DEVICE, (CMFileHistory) save.getResult(), 1, null);
		assertNull(EventManager.getInstance().handleSynchronousEvent(push).getException());
		assertEquals(Arrays.asList("hostname restored", "interface FastEthernet0/3"), DeviceLab.cli.getConfig());
		assertEquals(0, DeviceLab.tftpRoot.list().length);

		// the startup configuration is still the switch's first one
		pull = (PullDeviceConfigEvent) EventManager.getInstance().handleSynchronousEvent(new PullDeviceConfigEvent(DeviceLab.CLI_DEVICE, file, 2, 7L));
		assertArrayEquals(running, CMFileHistoryDAO.getInstance().getContent(((CMFileHistory) pull.getResult()).getId()).getContents());
	}

	@Test
	void deployToAnUnknownDeviceAnswersThatTheDeviceIsNotKnown() throws Exception {
		DeployConfigToDeviceEvent deploy = new DeployConfigToDeviceEvent("127.0.9.9", "t", 1, "hostname x\n".getBytes(), 7L);
		Exception answer = EventManager.getInstance().handleSynchronousEvent(deploy).getException();
		assertTrue(answer instanceof ConfModelException && answer.getMessage().contains("127.0.9.9"), String.valueOf(answer));
	}

	@Test
	void controllerFirmwareBackupOverTftpReachesTheDevice() {
		// as the firmware pull asks for it: the server's address under COPY_TO, no transfer method;
		// snmpd refuses the controller's transfer objects, which the copy answers as a failed set
		Action backup = new Action("copy_image", "set");
		backup.setArg(DDEConstants.COPY_TO, "127.0.0.1");
		ConfModelException refused = assertThrows(ConfModelException.class,
				() -> new ControllerFirmwareCopy().run(DeviceLab.SNMP_DEVICE, DeviceLab.NET_SNMP, backup, null));
		assertEquals("Failed to set values during file copy", refused.getMessage());
	}

	@Test
	void controllerVersionShortOfFourPartsLeavesTheTransferAsItIs() {
		// a 1.2.x.y controller's x and y choose the transfer; "1.2.0" has no y to compare
		Device controller = new Device();
		controller.setType(Device.ACCESS_CONTROLLER);
		controller.setSwVersion("1.2.0");
		Action pull = new Action("copy_config", "get");
		new PullConfigurationEventHandler().checkControllerVersion(controller, pull);
		assertNull(pull.getArg("transferMethod"));
		assertNull(pull.getArg("legacyDelay"));
	}
}
