package ae.galdetor.arena.server.devicegrouping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.groupingManager.db.model.DGCategory;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.devicegroupingManager.ConfigGroupingCategoryEvent;

import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Device grouping categories created, read, updated and deleted by a client.
 */
class ConfigGroupingCategoryManagerTest {

	@BeforeAll
	static void database() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	private final ConfigGroupingCategoryManager manager = new ConfigGroupingCategoryManager();

	private Object send(DGCategory element, ConfigAction action) throws Exception {
		ConfigGroupingCategoryEvent event = new ConfigGroupingCategoryEvent(element, action);
		manager.handleSynchronousEvent(event);
		assertNull(event.getException());
		return event.getResult();
	}

	private static DGCategory category(String name, boolean device, DGCategory parent) {
		DGCategory category = new DGCategory();
		category.setName(name);
		category.setDevice(device);
		category.setSuperCategory(parent);
		return category;
	}

	@Test
	void keepsTheCategories() throws Exception {
		DGCategory old = (DGCategory) send(category("dg-test-root", false, null), ConfigAction.Retrieve_ByName);
		if (old != null)
			send(old, ConfigAction.Delete);

		DGCategory root = (DGCategory) send(category("dg-test-root", false, null), ConfigAction.Create);
		DGCategory deviceCategory = category("00:11:22:33:44:55", true, root);
		deviceCategory.setType(2);
		long devices = (Long) send(new DGCategory(), ConfigAction.Retrieve_Device_Count);
		DGCategory device = (DGCategory) send(deviceCategory, ConfigAction.Create);
		// type 2 marks the categories of managed devices
		assertEquals(devices + 1, send(new DGCategory(), ConfigAction.Retrieve_Device_Count));
		assertTrue(((List<?>) send(new DGCategory(), ConfigAction.Retrieve_Managed_Device_String)).contains("00:11:22:33:44:55"));
		// a device category that exists already is reused
		DGCategory again = (DGCategory) send(category("00:11:22:33:44:55", true, root), ConfigAction.Create);
		assertEquals(device.getId(), again.getId());
		assertEquals(Boolean.TRUE, send(root, ConfigAction.CheckChildren));
		assertEquals(Boolean.FALSE, send(device, ConfigAction.CheckChildren));

		root.setName("dg-test-renamed");
		send(root, ConfigAction.Update);
		DGCategory read = (DGCategory) send(category("dg-test-renamed", false, null), ConfigAction.Retrieve_ByName);
		assertEquals(root.getId(), read.getId());

		ConfigGroupingCategoryEvent byId = new ConfigGroupingCategoryEvent(new DGCategory(), ConfigAction.Retrieve_ById);
		byId.setCategoryId(root.getId());
		manager.handleSynchronousEvent(byId);
		DGCategory tree = (DGCategory) byId.getResult();
		assertEquals(1, tree.getSubCategories().size());

		// deleting the root deletes the categories below it
		send(tree, ConfigAction.Delete);
		assertNull(send(category("dg-test-renamed", false, null), ConfigAction.Retrieve_ByName));
		assertNull(send(category("00:11:22:33:44:55", false, null), ConfigAction.Retrieve_ByName));
	}
}
