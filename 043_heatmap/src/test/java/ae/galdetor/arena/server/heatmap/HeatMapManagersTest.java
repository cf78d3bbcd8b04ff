package ae.galdetor.arena.server.heatmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.heatmap.ConfigHeatMapCategoryEvent;
import ae.galdetor.arena.networkManager.common.event.heatmap.ConfigHeatMapDeviceEvent;
import ae.galdetor.arena.networkManager.db.model.HMCategory;
import ae.galdetor.arena.networkManager.db.model.HMDevice;

import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Heat map categories and devices created, read, updated and deleted by a client.
 */
class HeatMapManagersTest {

	@BeforeAll
	static void database() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	private final ConfigHeatMapCategoryManager categories = new ConfigHeatMapCategoryManager();
	private final ConfigHeatMapDeviceManager devices = new ConfigHeatMapDeviceManager();

	private Object category(HMCategory element, ConfigAction action) throws Exception {
		ConfigHeatMapCategoryEvent event = new ConfigHeatMapCategoryEvent(element, action);
		event.setDeviceType("Access Point");
		event.setMacAddress("00:AA:BB:CC:DD:01");
		categories.handleServerEvent(event);
		assertNull(event.getException());
		return event.getResult();
	}

	private Object device(HMDevice element, ConfigAction action) throws Exception {
		ConfigHeatMapDeviceEvent event = new ConfigHeatMapDeviceEvent(element, action);
		devices.handleSynchronousEvent(event);
		assertNull(event.getException());
		return event.getResult();
	}

	private static HMCategory named(String name, boolean device, HMCategory parent) {
		HMCategory category = new HMCategory();
		category.setName(name);
		category.setDevice(device);
		category.setParent(parent);
		return category;
	}

	private static HMDevice byIp(String ip) {
		HMDevice device = new HMDevice();
		device.setIpAddress(ip);
		return device;
	}

	@Test
	void keepsCategoriesAndDevices() throws Exception {
		HMCategory old = (HMCategory) category(named("hm-test-floor", false, null), ConfigAction.Retrieve_ByName);
		if (old != null)
			category((HMCategory) category(old, ConfigAction.Retrieve_ById), ConfigAction.Delete);

		HMCategory floor = (HMCategory) category(named("hm-test-floor", false, null), ConfigAction.Create);
		HMCategory ap = (HMCategory) category(named("10.98.0.1", true, floor), ConfigAction.Create);
		assertEquals(Boolean.TRUE, category(floor, ConfigAction.CheckChildren));

		// a device category also stores its device, under the category name
		HMDevice stored = (HMDevice) device(byIp("10.98.0.1"), ConfigAction.Retrieve_ByName);
		assertEquals("Access Point", stored.getDeviceType());
		assertEquals("00:AA:BB:CC:DD:01", stored.getMacAddress());
		long count = (Long) device(null, ConfigAction.Retrieve_Device_Count);
		stored.setDisplayName("lobby");
		device(stored, ConfigAction.Update);
		assertEquals("lobby", ((HMDevice) device(byIp("10.98.0.1"), ConfigAction.Retrieve_ByName)).getDisplayName());

		// the same device category again is not stored twice
		assertEquals(ap.getId(), ((HMCategory) category(named("10.98.0.1", true, floor), ConfigAction.Create)).getId());
		assertEquals(count, device(null, ConfigAction.Retrieve_Device_Count));

		// deleting the floor deletes the category below it and its device
		category((HMCategory) category(floor, ConfigAction.Retrieve_ById), ConfigAction.Delete);
		assertNull(category(named("10.98.0.1", true, null), ConfigAction.Retrieve_ByName));
		assertNull(device(byIp("10.98.0.1"), ConfigAction.Retrieve_ByName));
		assertEquals(count - 1, device(null, ConfigAction.Retrieve_Device_Count));
	}
}
