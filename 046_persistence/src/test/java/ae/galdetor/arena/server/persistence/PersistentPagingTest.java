package ae.galdetor.arena.server.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.paging.CloseIteratorEvent;
import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import ae.galdetor.arena.common.event.paging.PagableResultEvent;
import ae.galdetor.arena.common.paging.IPageIterator;
import ae.galdetor.arena.common.paging.Token;
import ae.galdetor.arena.database.common.model.PersistentPageWrapper;
import ae.galdetor.arena.db.dao.RoleDAO;
import ae.galdetor.arena.db.dao._RootDAO;
import ae.galdetor.arena.db.model.Role;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.persistence.service.PageIteratorCacheProvider;
import ae.galdetor.arena.server.persistence.service.PersistentPagingService;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.hibernate.Session;
import org.junit.jupiter.api.Test;

class PersistentPagingTest {

	private final PersistenceServerEventManager manager = PersistenceServerEventManager.getInstance();
	private final String tag = Long.toString(System.nanoTime(), 36);

	/** The event as the client sends it back: a copy that went through serialization. */
	@SuppressWarnings("unchecked")
	private static <T> T travel(T event) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(event);
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	private List<String> names(DoIterationEvent ev) {
		return ev.getIterator().list().stream().map(r -> ((Role) r).getName()).collect(Collectors.toList());
	}

	private DoIterationEvent move(IPageIterator<?> iterator, DoIterationEvent.IterationType type, int page) throws Exception {
		DoIterationEvent ev = new DoIterationEvent();
		ev.setIterator(iterator);
		ev.setNextIteration(true);
		ev.setIterationType(type);
		ev.setRequestedRandomPage(page);
		return (DoIterationEvent) manager.handleSynchronousEvent(travel(ev));
	}

	@Test
	void aRegisteredQueryIsPagedAndClosed() throws Exception {
		for (int i = 0; i < 5; i++) {
			Role r = new Role();
			r.setName("paging " + tag + " " + i);
			RoleDAO.getInstance().save(r);
		}
		Session session = _RootDAO.getSessionFactory().openSession();
		Query query = session.createQuery("from Role r where r.name like :prefix order by r.name").setString("prefix", "paging " + tag + "%");
		IPageIterator<?> first = PersistentPagingService.getInstance().registerQuery(session, query, 2, 0, "arena");
		assertEquals(5, first.getTotalNumberOfElements());
		assertEquals(2, first.list().size());

		DoIterationEvent next = move(first, DoIterationEvent.IterationType.NEXT, 0);
		assertNull(next.getException());
		assertEquals(List.of("paging " + tag + " 2", "paging " + tag + " 3"), names(next));
		DoIterationEvent random = move(next.getIterator(), DoIterationEvent.IterationType.RANDOM, 2);
		assertEquals(5, random.getIterator().getTotalNumberOfElements());
		assertEquals(List.of("paging " + tag + " 4"), names(random));
		DoIterationEvent previous = move(random.getIterator(), DoIterationEvent.IterationType.PREVIOUS, 0);
		assertEquals(List.of("paging " + tag + " 0", "paging " + tag + " 1"), names(previous));

		CloseIteratorEvent close = new CloseIteratorEvent();
		close.setIterator(previous.getIterator());
		manager.handleSynchronousEvent(travel(close));
		assertFalse(session.isOpen());
		assertNotNull(move(previous.getIterator(), DoIterationEvent.IterationType.NEXT, 0).getException());
	}

	@Test
	void nextPagesOfQueryItemsLeaveNoPageCachedBehind() throws Exception {
		new NetworkManagerDBStartup().start();
		IPageIterator<?> iterator = DeviceDAO.getInstance().getConfiguredDevicesByPage(2, 0);
		Field field = HibernatePageIteratorCreator.class.getDeclaredField("cache");
		field.setAccessible(true);
		int cached = ((Map<?, ?>) field.get(null)).size();
		manager.setQueryItemsList(List.of("00:00:5e:" + tag + ":1", "00:00:5e:" + tag + ":2", "00:00:5e:" + tag + ":3"));
		for (int i = 0; i < 3; i++) {
			PagableResultEvent ev = new PagableResultEvent();
			ev.setIterator(iterator);
			ev.setNextIteration(true);
			ev.setDynamicQuery(true);
			ev.setListIndex(i);
			ev.setPageSize(1);
			ev = (PagableResultEvent) manager.handleSynchronousEvent(travel(ev));
			assertNull(ev.getException());
			iterator = ev.getIterator();
		}
		assertEquals(cached, ((Map<?, ?>) field.get(null)).size());
		PersistentPagingService.getInstance().close(iterator);
	}

	@Test
	void resourcesOlderThanTheFrameAreReleased() throws Exception {
		PageIteratorCacheProvider provider = new PageIteratorCacheProvider();
		Session session = _RootDAO.getSessionFactory().openSession();
		Query query = session.createQuery("from Role");
		provider.addResource(new Token("old"), new PersistentPageWrapper(0, 10, query, session, "arena"));

		assertNull(provider.releaseResources(new Date(), 60));
		assertTrue(session.isOpen());
		List<PersistentPageWrapper> released = provider.releaseResources(new Date(System.currentTimeMillis() + 61L * 60 * 1000), 60);
		assertEquals(1, released.size());
		assertFalse(session.isOpen());
		assertNull(provider.getResource(new Token("old")));
	}

	@Test
	void aResourceWhoseSessionWasClosedDoesNotStopTheCleanup() throws Exception {
		PageIteratorCacheProvider provider = new PageIteratorCacheProvider();
		Session closed = _RootDAO.getSessionFactory().openSession();
		Session open = _RootDAO.getSessionFactory().openSession();
		provider.addResource(new Token("closed"), new PersistentPageWrapper(0, 10, closed.createQuery("from Role"), closed, "arena"));
		provider.addResource(new Token("open"), new PersistentPageWrapper(0, 10, open.createQuery("from Role"), open, "arena"));
		closed.close();

		List<PersistentPageWrapper> released = provider.releaseResources(new Date(System.currentTimeMillis() + 61L * 60 * 1000), 60);
		assertEquals(2, released.size());
		assertFalse(open.isOpen());
		assertNull(provider.getResource(new Token("closed")));
	}

	@Test
	void theSharedManagerListensToTheEventsOfEachRegistration() throws Exception {
		TestParts.join("037_server");
		// the discovery engine's subclass with its own events, then the persistence factory's registration
		TestParts.contribute("006", "<plugin><extension point=\"ae.galdetor.arena.server.eventManager.managers\"><manager class=\""
				+ "ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryPagingEventHandler\"><event id=\"paging.test.Event\"/>"
				+ "</manager></extension></plugin>");
		TestParts.join("046_persistence");
		EventManagerPlugin plugin = EventManagerPlugin.getDefault();
		assertNotNull(plugin.getServerManagerForSynchronousEvent("paging.test.Event"));
		assertSame(plugin.getServerManagerForSynchronousEvent("paging.test.Event"),
				plugin.getServerManagerForSynchronousEvent(DoIterationEvent.class.getName()));
	}
}
