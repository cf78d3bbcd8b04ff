package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.element.ConfigCategoryEvent;
import ae.galdetor.arena.configurationManager.event.license.GetResourcesCountEvent;
import ae.galdetor.arena.configurationManager.server.license.ConfigurationManagerLicenseSeverEventManager;
import ae.galdetor.arena.configurationManager.server.license.ConfiguratonManagerLicenseManager;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.element.ConfigCategoryManager;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A group is made under the root category, and a device added to it gets its default files
 * (running and startup configuration, firmware); the licence answers count the managed categories,
 * and with no licence installed the product counts as expired.
 */
class ConfigCategoryTest {

	private static CMCategory group;

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
		group = new CMCategory();
		group.setName("zz-cm-group-" + System.nanoTime());
		group.setDevice(false);
		group.setType(1);
		group.setSuperCategory(new CMCategory(1L));
		ConfigCategoryEvent create = new ConfigCategoryEvent(group, ConfigCRUD.Create);
		new ConfigCategoryManager().handleSynchronousEvent(create);
		assertNull(create.getException());
	}

	private static CMCategory device(String mac) {
		CMCategory c = new CMCategory();
		c.setName(mac);
		c.setDevice(true);
		c.setType(2);
		c.setSuperCategory(group);
		return c;
	}

	@Test
	void deviceCategoryGetsDefaultFilesOnce() throws Exception {
		String mac = String.format("02:00:00:%02x:%02x:%02x", (int) (Math.random() * 255), (int) (Math.random() * 255),
				(int) (Math.random() * 255));
		ConfigCategoryManager manager = new ConfigCategoryManager();
		ConfigCategoryEvent create = new ConfigCategoryEvent(device(mac), ConfigCRUD.Create);
		manager.handleSynchronousEvent(create);
		assertNull(create.getException());
		CMFile running = CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_RUNNING_CONFIG);
		CMFile startup = CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_STARTUP_CONFIG);
		assertEquals("Running-config", running.getName());
		assertEquals("Startup-config", startup.getName());
		assertNotNull(CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_FIRMWARE));
		assertNull(CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_AP_IMAGE));

		ConfigCategoryEvent again = new ConfigCategoryEvent(device(mac), ConfigCRUD.Create);
		manager.handleSynchronousEvent(again);
		assertEquals(running.getId(), CMCategoryDAO.getInstance().getFileElement(mac, CMFile.TYPE_RUNNING_CONFIG).getId());
	}

	@Test
	void groupUpdatedKeepingItsNameIsSaved() throws Exception {
		CMCategory sub = new CMCategory();
		sub.setName("zz-cm-sub-" + System.nanoTime());
		sub.setDevice(false);
		sub.setType(1);
		sub.setSuperCategory(group);
		ConfigCategoryManager manager = new ConfigCategoryManager();
		manager.handleSynchronousEvent(new ConfigCategoryEvent(sub, ConfigCRUD.Create));
		ConfigCategoryEvent update = new ConfigCategoryEvent(sub, ConfigCRUD.Update);
		manager.handleSynchronousEvent(update);
		assertNull(update.getException());
	}

	@Test
	void licenceCountsCategoriesAndRefusesWithoutLicence() throws Exception {
		ConfigurationManagerLicenseSeverEventManager manager = new ConfigurationManagerLicenseSeverEventManager();
		GetResourcesCountEvent before = new GetResourcesCountEvent();
		manager.handleSynchronousEvent(before);
		CMCategoryDAO.getInstance().save(device("02:ff:00:00:" + String.format("%02x:%02x", (int) (Math.random() * 255), (int) (Math.random() * 255))));
		GetResourcesCountEvent after = new GetResourcesCountEvent();
		manager.handleSynchronousEvent(after);
		assertEquals(before.getResourceCount() + 1, after.getResourceCount());
		assertTrue(ConfiguratonManagerLicenseManager.getInstance().isLicenseExpired());
	}
}
