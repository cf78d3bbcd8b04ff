package ae.galdetor.arena.server.useraudit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.pagination.GetUserAuditPaginationEvent;
import ae.galdetor.arena.common.event.user.audit.AuditableEvent;
import ae.galdetor.arena.common.event.user.audit.GetAllAuditFiltersEvent;
import ae.galdetor.arena.common.event.user.audit.GetAllUserActionsEvent;
import ae.galdetor.arena.common.event.user.audit.PersistAuditFilterEvent;
import ae.galdetor.arena.db.dao._RootDAO;
import ae.galdetor.arena.db.dao.UserAuditFilterDAO;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.db.model.UserAudit;
import ae.galdetor.arena.db.model.UserAuditFilter;
import ae.galdetor.arena.db.model.UserAuditFilterRule;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.useraudit.eventHandler.UserAuditServerEventHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UserAuditTest {

	private final UserAuditServerEventHandler handler = new UserAuditServerEventHandler();
	private final String tag = Long.toString(System.nanoTime(), 36);

	@BeforeAll
	static void eventManager() {
		if (EventManagerPlugin.getDefault() == null) {
			new EventManagerPlugin();
		}
	}

	private AuditableEvent action(String user, String description, Date when) {
		AuditableEvent details = new AuditableEvent();
		details.setUser(user == null ? null : new User(null, user, "", false));
		details.setActionDescription(description);
		details.setSourceIP("127.0.0.3");
		details.setSeverity(1);
		details.setActionTime(when);
		return details;
	}

	private List<String> descriptions(List<UserAudit> audits) {
		return audits.stream().map(UserAudit::getFullDescription).collect(Collectors.toList());
	}

	// the descriptions of the actions recorded within a second of when
	private List<String> recordedAround(Date when) throws Exception {
		GetAllUserActionsEvent between = new GetAllUserActionsEvent();
		between.setStartDate(new Date(when.getTime() - 1000));
		between.setEndDate(new Date(when.getTime() + 1000));
		handler.handleSynchronousEvent(between);
		return descriptions(between.getUserActions());
	}

	@Test
	void theMinuteJobRecordsActionsThatHaveAUser() throws Exception {
		Date when = new Date();
		UserAuditJob job = new UserAuditJob();
		job.addToAuditableEvents(action("auditor" + tag, "opened map " + tag, when));
		job.addToAuditableEvents(action(null, "no user " + tag, when));
		job.run(null);
		job.cancel();

		List<String> found = recordedAround(when);
		assertTrue(found.contains("opened map " + tag));
		assertTrue(found.stream().noneMatch(d -> d.equals("no user " + tag)));

		GetAllUserActionsEvent newest = new GetAllUserActionsEvent();
		newest.setCount(1);
		handler.handleSynchronousEvent(newest);
		assertEquals(1, newest.getUserActions().size());
	}

	@Test
	void aBatchTheDatabaseRefusesIsSavedWithTheNextRun() throws Exception {
		Date when = new Date();
		UserAuditJob job = new UserAuditJob();
		job.addToAuditableEvents(action("auditor" + tag, "kept for later " + tag, when));
		Field factory = _RootDAO.class.getDeclaredField("sessionFactory");
		factory.setAccessible(true);
		SessionFactory database = _RootDAO.getSessionFactory();
		factory.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SessionFactory.class }, (p, m, a) -> {
			throw new HibernateException("database unavailable");
		}));
		try {
			job.run(null);
		} finally {
			factory.set(null, database);
		}
		job.run(null);
		job.cancel();

		assertTrue(recordedAround(when).contains("kept for later " + tag));
	}

	@Test
	void auditEntriesArePagedBySearch() throws Exception {
		Date when = new Date();
		List<AuditableEvent> batch = new java.util.ArrayList<>();
		for (int i = 0; i < 3; i++) {
			batch.add(action("pager" + tag, "step " + i + " " + tag, new Date(when.getTime() + i)));
		}
		UserAuditServerService.INSTANCE.logUserActions(new java.util.ArrayList<>(batch));

		GetUserAuditPaginationEvent page = new GetUserAuditPaginationEvent();
		page.setQueryTotalCount(true);
		page.setPage(1);
		page.setRowCount(2);
		page.setOrderColumnName("actionTime");
		page.setOrderBy("asc");
		page.setSearchColumn("username");
		page.setSearchKeywords("PAGER" + tag);
		handler.handleSynchronousEvent(page);
		assertEquals(3, page.getTotalCountCache());
		@SuppressWarnings("unchecked")
		List<UserAudit> second = (List<UserAudit>) page.getResult();
		assertEquals(List.of("step 2 " + tag), descriptions(second));

		GetUserAuditPaginationEvent badColumn = new GetUserAuditPaginationEvent();
		badColumn.setRowCount(2);
		badColumn.setSearchColumn("username) or (1=1");
		badColumn.setSearchKeywords("x");
		handler.handleSynchronousEvent(badColumn);
		assertNull(badColumn.getResult());
	}

	@Test
	void aFailedAuditPageComesBackWithItsError() throws Exception {
		GetUserAuditPaginationEvent page = new GetUserAuditPaginationEvent();
		page.setRowCount(2);
		page.setOrderColumnName("noSuchColumn");
		handler.handleSynchronousEvent(page);
		assertNotNull(page.getException());
	}

	@Test
	void auditFiltersAreAddedChangedAndDeleted() throws Exception {
		UserAuditFilter filter = new UserAuditFilter();
		filter.setName("filter " + tag);
		filter.setEnabled(true);
		filter.setMatchAll(false);
		UserAuditFilterRule rule = new UserAuditFilterRule();
		rule.setProperty("username");
		rule.setOperator("equals");
		rule.setValue("admin");
		rule.setUserAuditFilter(filter);
		filter.addToUserAuditFilterRules(rule);

		PersistAuditFilterEvent add = new PersistAuditFilterEvent();
		add.setAddedFilter(filter);
		handler.handleSynchronousEvent(add);
		UserAuditFilter stored = add.getAddedFilter();
		assertNotNull(stored.getId());
		assertEquals("admin", stored.getUserAuditFilterRules().iterator().next().getValue());

		stored.setEnabled(false);
		PersistAuditFilterEvent modify = new PersistAuditFilterEvent();
		modify.setModifiedFilter(stored);
		handler.handleSynchronousEvent(modify);
		assertEquals(Boolean.FALSE, modify.getModifiedFilter().getEnabled());

		GetAllAuditFiltersEvent all = (GetAllAuditFiltersEvent) handler.handleSynchronousEvent(new GetAllAuditFiltersEvent());
		assertTrue(all.getAuditFilters().stream().anyMatch(f -> f.getId().equals(stored.getId())));

		PersistAuditFilterEvent delete = new PersistAuditFilterEvent();
		delete.setDeletedFilter(modify.getModifiedFilter());
		handler.handleSynchronousEvent(delete);
		assertEquals(Boolean.TRUE, delete.getResult());
		assertNull(UserAuditFilterDAO.getInstance().load(stored.getId()));
	}
}
