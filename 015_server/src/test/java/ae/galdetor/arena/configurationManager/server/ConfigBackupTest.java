package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.PullDeviceConfigEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullConfigurationFromDeviceEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.element.PullFileFromDeviceEventManager;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A configuration pulled from a device (PullDeviceConfigEvent) is stored as a revision of its file:
 * history row plus 3 MB data chunks; an unchanged second pull only moves the revision's date, a
 * changed one becomes the next revision.
 */
class ConfigBackupTest {

	/** Stands for the device driver engine: answers the pull with the device's configuration. */
	public static class Device implements IServerEventManager {
		static volatile byte[] config;

		public void handleServerEvent(ArenaEvent event) {
			event.setResult(config.clone());
		}
	}

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("037_server", "015_server");
		TestParts.contribute("backup.test",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + Device.class.getName() + "\"><event id=\"" + PullConfigurationFromDeviceEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		new NetworkManagerDBStartup().start();
	}

	private static CMFile file(String name, int type) {
		CMFile file = new CMFile();
		file.setName(name);
		file.setType(type);
		CMFileDAO.getInstance().save(file);
		return file;
	}

	private static CMFileHistory pull(CMFile file, byte[] config) throws Exception {
		Device.config = config;
		PullDeviceConfigEvent pull = new PullDeviceConfigEvent("10.97.63.203", file, 1, 7L);
		new PullFileFromDeviceEventManager().handleSynchronousEvent(pull);
		return (CMFileHistory) pull.getResult();
	}

	@Test
	void pullStoresRevisionInChunksAndKeepsItWhenUnchanged() throws Exception {
		CMFile file = file("Running-config", 4);
		byte[] content = new byte[3000000 + 5];
		Arrays.fill(content, (byte) 'a');
		content[content.length - 1] = 'z';

		CMFileHistory stored = pull(file, content);
		CMFileHistory read = CMFileHistoryDAO.getInstance().getContent(stored.getId());
		assertEquals(2, read.getContentList().size());
		assertArrayEquals(content, read.getContents());
		assertTrue(read.getBaseline());
		assertEquals(Long.valueOf(7), read.getUserId());

		Thread.sleep(20);
		assertEquals(stored.getId(), pull(file, content).getId());
		CMFileHistory last = CMFileHistoryDAO.getInstance().getLastHistory(file.getId(), false);
		assertEquals(stored.getId(), last.getId());
		assertTrue(last.getDate().after(read.getDate()));
	}

	@Test
	void changedConfigurationBecomesTheNextRevision() throws Exception {
		CMFile file = file("Startup-config", 3);
		CMFileHistory a = pull(file, "hostname a\n".getBytes());
		CMFileHistory b = pull(file, "hostname b\n".getBytes());
		assertEquals(a.getReversion() + 1, b.getReversion().intValue());
		assertArrayEquals("hostname b\n".getBytes(), CMFileHistoryDAO.getInstance().getContent(b.getId()).getContents());
	}
}
