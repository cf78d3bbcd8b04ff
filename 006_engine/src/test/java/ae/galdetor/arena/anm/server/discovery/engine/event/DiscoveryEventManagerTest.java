package ae.galdetor.arena.anm.server.discovery.engine.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.networkManager.common.event.discovery.GetDeviceInfoByIPEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.DeleteDeviceGroupEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.GetAllDeviceGroupsEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveDeviceGroupEvent;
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
}
