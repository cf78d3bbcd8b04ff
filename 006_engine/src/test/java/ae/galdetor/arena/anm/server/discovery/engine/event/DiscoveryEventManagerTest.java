package ae.galdetor.arena.anm.server.discovery.engine.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DeviceIdIO;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.common.discovery.element.Vendor;

import ae.galdetor.arena.networkManager.common.event.discovery.GetDeviceInfoByIPEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteDeviceGroupEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllDeviceGroupsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceGroupEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.UpdateDeviceIdEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.updateSnmpProfileEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupRuleDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroup;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupRule;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Device management: a synchronous event as the client sends it, handled by the registered
 * DiscoveryEventManager and answered from the Device table.
 */
public class DiscoveryEventManagerTest {

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	@Test
	void deviceInfoByIpAnswersFromTheDeviceTable() throws Exception {
		Device d = new Device();
		d.setIpaddress("127.0.9.7");
		d.setName("zz-disc-event");
		d.setLabel(d.getName());
		d.setType("Switch");
		DeviceDAO.getInstance().save(d);
		try {
			GetDeviceInfoByIPEvent found = (GetDeviceInfoByIPEvent) new DiscoveryEventManager()
					.handleSynchronousEvent(new GetDeviceInfoByIPEvent("127.0.9.7"));
			assertNull(found.getException());
			assertEquals("zz-disc-event", ((IDevice) found.getResult()).getName());

			GetDeviceInfoByIPEvent missing = (GetDeviceInfoByIPEvent) new DiscoveryEventManager()
					.handleSynchronousEvent(new GetDeviceInfoByIPEvent("127.0.9.250"));
			assertNull(missing.getResult());
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(d.getId());
		}
	}

	@Test
	void deviceGroupsOfTheUserAreListed() throws Exception {
		DeviceGroup group = new DeviceGroup();
		group.setUserId(-18L);
		for (int i = 0; i < 2; i++) {
			DeviceGroupRule rule = new DeviceGroupRule();
			rule.setDeviceGroup(group);
			group.addTodeviceGroupRules(rule);
		}
		assertNull(new DiscoveryEventManager().handleSynchronousEvent(new SaveDeviceGroupEvent(group)).getException());
		List<DeviceGroupRule> rules = ((List<DeviceGroupRule>) DeviceGroupRuleDAO.getInstance().findAll()).stream()
				.filter(r -> group.equals(r.getDeviceGroup())).toList();
		try {
			GetAllDeviceGroupsEvent all = (GetAllDeviceGroupsEvent) new DiscoveryEventManager()
					.handleSynchronousEvent(new GetAllDeviceGroupsEvent(-18L));
			assertNull(all.getException());
			assertEquals(List.of(group), all.getDeviceGroups());
			// each rule stored once
			assertEquals(2, rules.size());
		} finally {
			// the group goes with its rules
			assertNull(new DiscoveryEventManager().handleSynchronousEvent(new DeleteDeviceGroupEvent(group)).getException());
			assertNull(DeviceGroupDAO.getInstance().get(group.getId()));
		}
	}

	@Test
	void updateSnmpProfileEventIsRegisteredAndUpdatesTheProfile() throws Exception {
		TestParts.join("037_server", "006_engine");
		SnmpProfile profile = new SnmpProfile();
		profile.setProfileName("zz-update-profile");
		profile.setVersion("V2c");
		profile.setReadCommunityName("public");
		SnmpProfileDAO.getInstance().save(profile);
		try {
			profile.setReadCommunityName("changed");
			assertNull(EventManagerPlugin.getDefault().getServerManagerForSynchronousEvent(updateSnmpProfileEvent.class.getName())
					.handleSynchronousEvent(new updateSnmpProfileEvent(profile)).getException());
			assertEquals("changed", SnmpProfileDAO.getInstance().getProfileByName("zz-update-profile").getReadCommunityName());
		} finally {
			SnmpProfileDAO.getInstance().delete(profile);
		}
	}

	@Test
	void deviceIdModifiedToAnOidOfAnotherGroupIsRefused() throws Exception {
		DiscoveryLab.start();
		Path userFile = Path.of(DiscoveryPlugin.getDefault().getFilePath(DeviceIdIO.userDefineFileName));
		byte[] saved = Files.readAllBytes(userFile);
		try {
			Vendor vendor = new Vendor("zz-vendor", ".1.3.6.1.4.1.99999");
			assertEquals(Boolean.TRUE, updateDeviceId(1, vendor, ".1.3.6.1.4.1.99999.1", deviceId(".1.3.6.1.4.1.99999.1.1"), null).getResult());
			assertEquals(Boolean.TRUE, updateDeviceId(1, vendor, ".1.3.6.1.4.1.99999.2", deviceId(".1.3.6.1.4.1.99999.2.1"), null).getResult());

			// the second group's device is given the oid of the first group's device
			UpdateDeviceIdEvent modify = updateDeviceId(2, vendor, ".1.3.6.1.4.1.99999.2", deviceId(".1.3.6.1.4.1.99999.1.1"),
					".1.3.6.1.4.1.99999.2.1");
			assertTrue(modify.getResult() instanceof ArenaException);
			String text = Files.readString(userFile);
			assertEquals(1, text.split("sysobjid=\".1.3.6.1.4.1.99999.1.1\"", -1).length - 1);
			assertTrue(text.contains("sysobjid=\".1.3.6.1.4.1.99999.2.1\""));
		} finally {
			Files.write(userFile, saved);
		}
	}

	private static UpdateDeviceIdEvent updateDeviceId(int type, Vendor vendor, String sysGroupId, Device device, String oldDeviceOid)
			throws Exception {
		UpdateDeviceIdEvent event = new UpdateDeviceIdEvent(type);
		event.setVendor(vendor);
		event.setSysGroupId(sysGroupId);
		event.setDevice(device);
		event.setOldDeviceOid(oldDeviceOid);
		return (UpdateDeviceIdEvent) new DiscoveryEventManager().handleSynchronousEvent(event);
	}

	private static Device deviceId(String sysoid) {
		Device device = new Device();
		device.setSysoid(sysoid);
		device.setName("zz-device " + sysoid);
		device.setModel("zz-model");
		device.setType("Switch");
		return device;
	}
}
