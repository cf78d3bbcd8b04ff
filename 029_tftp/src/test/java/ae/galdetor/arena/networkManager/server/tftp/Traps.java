package ae.galdetor.arena.networkManager.server.tftp;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Collects the traps the server sends (registered as server manager of SendTrapServerEvent). */
public class Traps implements IServerEventManager {

	static final List<SendTrapServerEvent> SENT = new CopyOnWriteArrayList<SendTrapServerEvent>();

	@Override
	public void handleServerEvent(ArenaEvent event) {
		SENT.add((SendTrapServerEvent) event);
	}

	/** Waits up to 5 s for a trap with that severity whose message contains the text. */
	static boolean await(int severity, String text) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			for (SendTrapServerEvent t : SENT) {
				if (t.getSeverity() == severity && t.getMessage().contains(text)) {
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	/** Contributes the event manager's points, the part's plugin.xml and this trap collector. */
	static synchronized void register() throws Exception {
		TestParts.join("037_server", "029_tftp");
		TestParts.contribute("tftp.test", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><?eclipse version=\"3.2\"?><plugin>"
				+ "<extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\"><serverManager class=\""
				+ Traps.class.getName() + "\"><event id=\"" + SendTrapServerEvent.class.getName() + "\"/></serverManager></extension></plugin>");
	}

	/** Sets a global network-manager preference, adding its key first (keys are seeded by the install). */
	static void put(String key, String value) {
		NetworkmanagerPreferenceKeyDAO dao = NetworkmanagerPreferenceKeyDAO.getInstance();
		if (dao.getNetworkmanagerPreferenceKey(key) == null) {
			NetworkmanagerPreferenceKey k = new NetworkmanagerPreferenceKey();
			k.setPreferenceKey(key);
			k.setType("string");
			k.setPreferenceGlobal(1L);
			dao.save(k);
		}
		dao.putNetworkmanagerPreference(key, value, 0L);
	}
}
