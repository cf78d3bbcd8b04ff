package ae.galdetor.arena.networkManager.server.activeMonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.AddNewPerformanceMonitorGroupEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.ConfigPerformanceMonitorCategoryEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.DeletePerformanceMonitorDevicesEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetAllPerformanceMonitorGroupEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.GetMonitorGroupByNameEvent;
import ae.galdetor.arena.networkManager.common.event.performanceMonitor.ModifyPerformanceMonitorGroupEvent;
import ae.galdetor.arena.networkManager.db.dao.PMCategoryDAO;
import ae.galdetor.arena.networkManager.db.dao.PerformanceMonitorGroupDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.PMCategory;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Performance-monitor groups through their events: added with the device, found by name and in
 * the list, renamed, and their device removed (the group row deleted when it has siblings); and
 * performance-monitor categories deleted with the categories below them.
 */
class PerformanceMonitorGroupTest {

	@BeforeAll
	static void start() throws Exception {
		MonitorTestSupport.start();
	}

	@Test
	void groupsAreAddedFoundModifiedAndDeleted() throws Exception {
		Device device = MonitorTestSupport.device();
		PerformanceMonitorServerManager manager = new PerformanceMonitorServerManager();
		String name = "pm-group-" + System.nanoTime();
		PerformanceMonitorGroup group = new PerformanceMonitorGroup();
		group.setGroupName(name);
		group.setDevice(device);
		List<PerformanceMonitorGroup> groups = new ArrayList<PerformanceMonitorGroup>(Collections.singletonList(group));
		assertNull(manager.handleSynchronousEvent(new AddNewPerformanceMonitorGroupEvent(groups)).getException());
		assertNotNull(group.getId());

		GetMonitorGroupByNameEvent byName = new GetMonitorGroupByNameEvent(name);
		manager.handleSynchronousEvent(byName);
		assertEquals(1, byName.getPerformanceMonitorGroups().size());
		assertEquals(device.getId(), byName.getPerformanceMonitorGroups().get(0).getDevice().getId());
		GetAllPerformanceMonitorGroupEvent all = new GetAllPerformanceMonitorGroupEvent();
		manager.handleSynchronousEvent(all);
		assertTrue(all.getPerformanceMonitorGroups().stream().anyMatch(g -> g.getId().equals(group.getId())));

		group.setGroupName(name + "-renamed");
		ModifyPerformanceMonitorGroupEvent modify = new ModifyPerformanceMonitorGroupEvent();
		modify.setPerformanceMonitorGroups(groups);
		Map<PerformanceMonitorGroup, String> operations = new HashMap<PerformanceMonitorGroup, String>();
		operations.put(group, "U");
		modify.setDbOperation(operations);
		assertNull(manager.handleSynchronousEvent(modify).getException());
		assertEquals(name + "-renamed", PerformanceMonitorGroupDAO.getInstance().get(group.getId()).getGroupName());

		DeletePerformanceMonitorDevicesEvent delete = new DeletePerformanceMonitorDevicesEvent();
		delete.setPerformanceMonitorGroups(groups);
		delete.setSiblingCount(1);
		assertNull(manager.handleSynchronousEvent(delete).getException());
		assertNull(PerformanceMonitorGroupDAO.getInstance().get(group.getId()));
	}

	private static Object category(PMCategory element, ConfigAction action) throws Exception {
		ConfigPerformanceMonitorCategoryEvent event = new ConfigPerformanceMonitorCategoryEvent(action, element);
		new ConfigPerformanceMonitorCategoryManager().handleSynchronousEvent(event);
		assertNull(event.getException());
		return event.getResult();
	}

	private static PMCategory created(String name, PMCategory parent) throws Exception {
		PMCategory category = new PMCategory();
		category.setName(name);
		category.setDevice(false);
		category.setSuperCategory(parent);
		return (PMCategory) category(category, ConfigAction.Create);
	}

	@Test
	void categoriesAreDeletedWithTheirSubCategories() throws Exception {
		String name = "pm-category-" + System.nanoTime();
		// deleted as Retrieve_ById gives it, and as Create gave it
		PMCategory read = created(name + "-read", null);
		PMCategory readSub = created(name + "-read-sub", read);
		PMCategory root = created(name, null);
		PMCategory sub = created(name + "-sub", root);
		PMCategory leaf = created(name + "-leaf", sub);
		ConfigPerformanceMonitorCategoryEvent byId = new ConfigPerformanceMonitorCategoryEvent(ConfigAction.Retrieve_ById, new PMCategory());
		byId.setCategoryId(read.getId());
		new ConfigPerformanceMonitorCategoryManager().handleSynchronousEvent(byId);
		category((PMCategory) byId.getResult(), ConfigAction.Delete);
		category(root, ConfigAction.Delete);
		for (PMCategory category : new PMCategory[] { read, readSub, root, sub, leaf }) {
			assertNull(PMCategoryDAO.getInstance().get(category.getId()), category.getName());
		}
	}
}
