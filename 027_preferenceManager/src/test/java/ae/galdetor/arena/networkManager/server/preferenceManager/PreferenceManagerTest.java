package ae.galdetor.arena.networkManager.server.preferenceManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.preferences.PreferenceChangedEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.common.event.lazy.ANMInitLazyObjectEvent;
import ae.galdetor.arena.networkManager.common.event.preferences.GetNetworkmanagerPreferenceEvent;
import ae.galdetor.arena.networkManager.common.event.preferences.GetNetworkmanagerPreferenceKeysEvent;
import ae.galdetor.arena.networkManager.common.event.preferences.PutNetworkmanagerPreferenceEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.preferenceManager.lazymanager.LazyPropertyManagerEventHandler;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import com.galretra.ecview.core.hibernate.lazy.SphereHibernateLazyInitializer;
import com.galretra.ecview.core.hibernate.lazy.SphereHibernatePeristentSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.hibernate.proxy.HibernateProxy;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PreferenceManagerTest {

	private static final String KEY = "ae.galdetor.arena.networkManager.mapping.perspective.MappingPerspective";

	/** Receives the server events the manager raises. */
	public static class ChangeListener implements IServerEventManager {
		static final List<ArenaEvent> RECEIVED = new CopyOnWriteArrayList<ArenaEvent>();

		public void handleServerEvent(ArenaEvent event) {
			RECEIVED.add(event);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
		// the event manager's plug-in declares the point
		TestParts.join("037_server");
		TestParts.contribute("nmPreferenceTest",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + ChangeListener.class.getName() + "\"><event id=\""
				+ PreferenceChangedEvent.class.getName() + "\"/></serverManager></extension></plugin>");
	}

	@Test
	void putGetAndKeysOfAUserPreference() throws Exception {
		User user = new User(Long.valueOf(System.nanoTime()));
		PreferenceManager manager = PreferenceManager.getInstance();
		PutNetworkmanagerPreferenceEvent put = new PutNetworkmanagerPreferenceEvent(KEY, "0");
		put.setUser(user);
		assertEquals(null, manager.handleSynchronousEvent(put).getException());
		GetNetworkmanagerPreferenceEvent get = new GetNetworkmanagerPreferenceEvent(KEY);
		get.setUser(user);
		assertEquals("0", ((GetNetworkmanagerPreferenceEvent) manager.handleSynchronousEvent(get)).getValue());
		GetNetworkmanagerPreferenceKeysEvent keys = (GetNetworkmanagerPreferenceKeysEvent) manager
				.handleSynchronousEvent(new GetNetworkmanagerPreferenceKeysEvent());
		assertTrue(keys.getNetworkManagerPreferenceKeys().stream().anyMatch(k -> KEY.equals(k.getPreferenceKey())));
		for (int i = 0; i < 50 && ChangeListener.RECEIVED.isEmpty(); i++) {
			Thread.sleep(100);
		}
		PreferenceChangedEvent changed = (PreferenceChangedEvent) ChangeListener.RECEIVED.get(0);
		assertEquals(KEY, changed.getPreferenceKey());
		assertEquals("0", changed.getPreferenceNewValue());
	}

	@SuppressWarnings("unchecked")
	private static <T> T travel(T event) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(event);
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	void lazyCollectionAndObjectAreLoadedForTheClient() throws Exception {
		Threshold threshold = new Threshold();
		threshold.setNotificationname("lazy-test");
		ActiveMonitor monitor = new ActiveMonitor();
		monitor.setName("lazy-test-monitor");
		monitor.setThresholds(new HashSet<Threshold>());
		monitor.getThresholds().add(threshold);
		Long id = ActiveMonitorDAO.getInstance().save(monitor);
		try {
			LazyPropertyManagerEventHandler handler = new LazyPropertyManagerEventHandler();
			ANMInitLazyObjectEvent collection = new ANMInitLazyObjectEvent();
			collection.setFunctionFlag(2);
			collection.setLazyCollection(new SphereHibernatePeristentSet(ActiveMonitor.class.getName() + ".thresholds", id, monitor));
			SphereHibernatePeristentSet loaded = (SphereHibernatePeristentSet) ((ANMInitLazyObjectEvent) handler
					.handleSynchronousEvent(collection)).getLazyObject();
			assertEquals(1, loaded.size());
			assertEquals("lazy-test", ((Threshold) loaded.iterator().next()).getNotificationname());

			ANMInitLazyObjectEvent object = new ANMInitLazyObjectEvent();
			object.setFunctionFlag(8);
			object.setLazyObject(new SPair<Long, String>(id, ActiveMonitor.class.getName()));
			assertEquals("lazy-test-monitor", ((ActiveMonitor) handler.handleSynchronousEvent(object).getResult()).getName());

			// flag 1: the proxy's initializer; the question and the answer travel as JMS object messages
			Class[] hp = { HibernateProxy.class };
			object.setFunctionFlag(1);
			object.setLazyObject(SphereHibernateLazyInitializer.getProxy(SphereHibernateLazyInitializer.getProxyFactory(ActiveMonitor.class, hp),
					ActiveMonitor.class.getName(), ActiveMonitor.class, hp, null, null, null, id, null).getHibernateLazyInitializer());
			assertEquals("lazy-test-monitor", ((ActiveMonitor) travel(handler.handleSynchronousEvent(travel(object))).getResult()).getName());
		} finally {
			ActiveMonitorDAO.getInstance().delete(id);
		}
	}
}
