package ae.galdetor.arena.networkManager.server.dataManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.MonitorManager;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dashboard.RefreshNotesEvent;
import ae.galdetor.arena.common.event.eventViewer.RefreshEventFilterEvent;
import ae.galdetor.arena.db.dao.EventFilterDAO;
import ae.galdetor.arena.db.dao.NoteDAO;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.EventFilter;
import ae.galdetor.arena.db.model.EventFilterRule;
import ae.galdetor.arena.db.model.Note;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.common.dataManager.constants.DataManagerEnum;
import ae.galdetor.arena.networkManager.common.event.dataManager.DataSettingEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * Whole tables read and written by a client through DataSettingEvent: devices (a new one is
 * monitored), dashboard notes and event filters (the clients get the refreshed lists).
 */
class DataManagerTest {

	private static final String IP = "10.92.0.5";

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
		TestParts.join("037_server", "006_engine");
		if (DiscoveryPlugin.getDefault() == null) {
			// the discovery plug-in reads its points under its bundle's name
			Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
					(proxy, method, args) -> "getSymbolicName".equals(method.getName()) ? "ae.galdetor.arena.anm.server.discovery.engine"
							: "getVersion".equals(method.getName()) ? Version.emptyVersion : null);
			new DiscoveryPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
					new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));
		}
		// the status polling the discovery start-up begins
		DiscoveryManager.getInstance().poll();
		MonitorManager.getInstance().join();
	}

	private static Object send(DataManagerEnum action, Object parameter) throws Exception {
		DataSettingEvent event = new DataSettingEvent(action, parameter);
		new DataManager().handleSynchronousEvent(event);
		assertNull(event.getException());
		return event.getResult();
	}

	/** The last event of the type queued for the clients. */
	private static <T> T last(Class<T> type) throws Exception {
		T last = null;
		for (ArenaEvent event : TestParts.clientEvents())
			if (type.isInstance(event))
				last = type.cast(event);
		return last;
	}

	private static EventFilter filter(boolean enabled) {
		EventFilter filter = new EventFilter();
		filter.setName("data-test-filter");
		filter.setEnabled(enabled);
		filter.setEventFilterRules(new HashSet<EventFilterRule>());
		return filter;
	}

	@Test
	void setsDevicesAndNotes() throws Exception {
		Device old = DeviceDAO.getInstance().getDeviceByIp(IP);
		if (old != null)
			DeviceDAO.getInstance().deleteDevice(old);
		Device device = new Device();
		device.setIpaddress(IP);
		device.setName("data-test");
		device.setType("Switch");
		List<?> set = (List<?>) send(DataManagerEnum.SET_DEVICE, List.of(device));
		assertEquals(1, set.size());
		assertNotNull(DeviceDAO.getInstance().getDeviceByIp(IP));
		assertTrue(MonitorManager.getInstance().getNetworkStatus().get(0L).contains(IP), "the new device is polled");

		// a device set again is updated in place
		Device again = new Device();
		again.setIpaddress(IP);
		again.setName("data-test-renamed");
		again.setSubnetMask("255.255.255.0");
		again.setType("Switch");
		send(DataManagerEnum.SET_DEVICE, List.of(again));
		assertEquals("data-test-renamed", DeviceDAO.getInstance().getDeviceByIp(IP).getName());
		DeviceDAO.getInstance().deleteDevice(DeviceDAO.getInstance().getDeviceByIp(IP));

		User user = UserDAO.getInstance().getUser("data-test");
		if (user == null) {
			user = new User();
			user.setUsername("data-test");
			UserDAO.getInstance().save(user);
		}
		for (Note n : NoteDAO.getInstance().getAllNotesForUser(user))
			NoteDAO.getInstance().delete(n);
		Note note = new Note();
		note.setUser(user);
		note.setDate(new Date(3000000L));
		note.setMsg("draft");
		assertEquals("successful", send(DataManagerEnum.SET_NOTE, List.of(note)));
		// the same user and date: the stored note takes the new text
		Note edited = new Note();
		edited.setUser(user);
		edited.setDate(new Date(3000000L));
		edited.setMsg("final");
		edited.setVisibleToAll(true);
		send(DataManagerEnum.SET_NOTE, List.of(edited));
		List<Note> notes = NoteDAO.getInstance().getAllNotesForUser(user);
		assertEquals(1, notes.size());
		assertEquals("final", notes.get(0).getMsg());
		assertTrue(notes.get(0).isVisibleToAll());
		assertTrue(last(RefreshNotesEvent.class).getNotes().stream().anyMatch(n -> "final".equals(n.getMsg())));
		NoteDAO.getInstance().delete(notes.get(0));
		UserDAO.getInstance().delete(user);

		// event filters are matched by name; the clients get the whole list again
		EventFilter stored = EventFilterDAO.getInstance().getAllEventFilterMap().get("data-test-filter");
		if (stored != null)
			EventFilterDAO.getInstance().deleteFilterAndRules(stored.getId());
		assertEquals("successful", send(DataManagerEnum.SET_EVENT_FILTER, List.of(filter(true))));
		send(DataManagerEnum.SET_EVENT_FILTER, List.of(filter(false)));
		stored = EventFilterDAO.getInstance().getAllEventFilterMap().get("data-test-filter");
		assertEquals(Boolean.FALSE, stored.getEnabled());
		assertTrue(last(RefreshEventFilterEvent.class).getFilterList().contains(stored));
		EventFilterDAO.getInstance().deleteFilterAndRules(stored.getId());
	}
}
