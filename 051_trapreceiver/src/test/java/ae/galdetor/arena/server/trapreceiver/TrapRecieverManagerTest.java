package ae.galdetor.arena.server.trapreceiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.connection.ServerPropertiesChangeEvent;
import ae.galdetor.arena.common.event.device.PingRequestEvent;
import ae.galdetor.arena.common.event.eventViewer.AddFilterEvent;
import ae.galdetor.arena.common.event.eventViewer.DeleteFilterEvent;
import ae.galdetor.arena.common.event.eventViewer.GetAllEventsEvent;
import ae.galdetor.arena.common.event.eventViewer.GetAllFiltersEvent;
import ae.galdetor.arena.common.event.eventViewer.SendEventEvent;
import ae.galdetor.arena.common.event.eventViewer.UpdateEventEvent;
import ae.galdetor.arena.common.event.pagination.GetEventsPaginationEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.EventFilter;
import ae.galdetor.arena.db.model.EventFilterRule;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.trapreceiver.handlers.SendTrapServerEventHandler;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrapRecieverManagerTest {

	private final String tag = "traps2-" + Long.toString(System.nanoTime(), 36);

	@BeforeAll
	static void parts() throws Exception {
		TestParts.join("037_server", "057_common", "061_database", "045_notifications", "051_trapreceiver");
		new NetworkManagerDBStartup().start();
	}

	/** Polls the alerts until one has the description (the event handler saves every 5 s). */
	static ArenaAlert waitForAlert(String description) throws Exception {
		for (int i = 0; i < 150; i++) {
			for (ArenaAlert a : ArenaAlertDAO.getInstance().getLatestAlerts(50, false)) {
				if (description.equals(a.getDescription()))
					return a;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void sendTrapBecomesEventRowAndClientEvent() throws Exception {
		assertTrue(EventManager.getInstance().sendTrap("127.0.0.1", Event.SEVERITY_WARNING, tag, 0));
		ArenaAlert saved = waitForAlert(tag);
		assertNotNull(saved);
		assertTrue(saved instanceof Event);
		assertEquals("127.0.0.1", saved.getSource());
		boolean sent = false;
		// the alerts are saved first, then sent to the clients
		for (int i = 0; i < 50 && !sent; i++, Thread.sleep(100)) {
			for (ArenaEvent e : TestParts.clientEvents()) {
				if (e instanceof SendEventEvent) {
					for (ArenaAlert a : ((SendEventEvent) e).getAlerts())
						sent |= tag.equals(a.getDescription());
				}
			}
		}
		assertTrue(sent, "SendEventEvent queued for the clients");
	}

	@Test
	void blankTrapIsRejected() throws Exception {
		SendTrapServerEvent blank = new SendTrapServerEvent("127.0.0.1", null, Event.SEVERITY_WARNING, 0, null);
		new SendTrapServerEventHandler().handleServerEvent(blank);
		assertNotNull(blank.getException());
	}

	@Test
	void queriesAcknowledgeAndPages() throws Exception {
		TrapRecieverManager m = TrapRecieverManager.getInstance();
		m.sendEvent(new Event(Event.SEVERITY_ERROR, "127.0.0.1", new java.util.Date(), 0, tag));
		ArenaAlert a = waitForAlert(tag);
		assertNotNull(a);

		GetAllEventsEvent all = new GetAllEventsEvent();
		all.setNoOfEvents(500);
		all.setAcknowledge(false);
		m.handleSynchronousEvent(all);
		assertTrue(all.getEvents().stream().anyMatch(e -> tag.equals(e.getDescription())));

		UpdateEventEvent ack = new UpdateEventEvent();
		ack.setAlertIds(Collections.singletonList(a.getAlertId()));
		ack.setComment("seen");
		m.handleSynchronousEvent(ack);
		assertNull(ack.getException());
		assertTrue(((ArenaAlert) ArenaAlertDAO.getInstance().get(a.getAlertId())).isAcknowledged());

		GetEventsPaginationEvent page = new GetEventsPaginationEvent();
		page.setType("ack");
		page.setQueryTotalCount(true);
		page.setSearchColumn("description");
		page.setSearchKeywords(tag);
		page.setPage(0);
		page.setRowCount(10);
		page.setOrderColumnName("alertId");
		page.setOrderBy("desc");
		m.handleSynchronousEvent(page);
		assertEquals(1, page.getTotalCountCache());
		assertEquals(1, ((List<?>) page.getResult()).size());
		assertEquals(1, page.getSubTotalEvents());

		PingRequestEvent ping = new PingRequestEvent("127.0.0.1");
		m.handleSynchronousEvent(ping);
		assertTrue(ping.isPingable());
	}

	@Test
	void filterCrud() throws Exception {
		TrapRecieverManager m = TrapRecieverManager.getInstance();
		User user = new User();
		user.setUsername(tag);
		user.setId((Long) UserDAO.getInstance().save(user));
		EventFilter f = new EventFilter();
		f.setUser(user);
		f.setName(tag);
		f.setEnabled_(true);
		f.setMatchAll(true);
		f.setAutoAcknowledge_(false);
		f.setAutoDelete_(false);
		EventFilterRule r = new EventFilterRule();
		r.setProperty("source");
		r.setOperator("equals");
		r.setValue("127.0.0.1");
		f.addEventFilterRule(r);
		AddFilterEvent add = new AddFilterEvent();
		add.setEventFilter(f);
		m.handleSynchronousEvent(add);
		EventFilter saved = add.getEventFilter();
		assertNotNull(saved.getId());

		GetAllFiltersEvent list = new GetAllFiltersEvent();
		list.setUser(user);
		m.handleSynchronousEvent(list);
		assertTrue(list.getFilters().stream().anyMatch(x -> tag.equals(x.getName())));

		DeleteFilterEvent del = new DeleteFilterEvent();
		del.setEventFilter(saved);
		m.handleSynchronousEvent(del);
		list = new GetAllFiltersEvent();
		list.setUser(user);
		m.handleSynchronousEvent(list);
		assertFalse(list.getFilters().stream().anyMatch(x -> tag.equals(x.getName())));
	}

	@Test
	void serverPropertiesChangeRewritesTheFile() throws Exception {
		File file = new File("conf/server.properties");
		byte[] before = Files.readAllBytes(file.toPath());
		try {
			TrapRecieverManager.getInstance().handleAsynchronousEvent(new ServerPropertiesChangeEvent("127.0.0.9", false));
			Properties p = new Properties();
			try (FileInputStream in = new FileInputStream(file)) {
				p.load(in);
			}
			assertEquals("127.0.0.9", p.getProperty("arena.server.ipaddress"));
		} finally {
			Files.write(file.toPath(), before);
		}
	}
}
