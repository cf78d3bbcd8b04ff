package ae.galdetor.arena.server.userManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.GetSystemEnvEvent;
import ae.galdetor.arena.common.event.connection.CloseConnectionsDetailsEvents;
import ae.galdetor.arena.common.event.pagination.GetRolesPaginationEvent;
import ae.galdetor.arena.common.event.user.AddUserEvent;
import ae.galdetor.arena.common.event.user.ChangePasswordEvent;
import ae.galdetor.arena.common.event.user.DeleteUserEvent;
import ae.galdetor.arena.common.event.user.EditUserEvent;
import ae.galdetor.arena.common.event.user.GetActionsetPreferencesEvent;
import ae.galdetor.arena.common.event.user.GetOnlineUsersEvent;
import ae.galdetor.arena.common.event.user.ModifyRoleEvent;
import ae.galdetor.arena.common.event.user.RadiusAuthenticationEvent;
import ae.galdetor.arena.common.event.user.SaveActionDetailsEvent;
import ae.galdetor.arena.common.event.user.ValidUserLoginEvent;
import ae.galdetor.arena.common.event.user.ValidWebUserLoginEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.user.ConnectionDetails;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.ActionDetail;
import ae.galdetor.arena.db.model.PerspectiveActionset;
import ae.galdetor.arena.db.model.Role;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.tinyradius.util.RadiusServer;

class UserManagerTest {

	private final UserManager manager = new UserManager();
	private final String tag = Long.toString(System.nanoTime(), 36);

	@BeforeAll
	static void serverParts() throws Exception {
		TestParts.contribute("userManagerTest", "<plugin/>");
		if (EventManagerPlugin.getDefault() == null) {
			new EventManagerPlugin();
		}
	}

	@AfterEach
	void logoutEveryone() throws Exception {
		for (ConnectionDetails c : new ArrayList<ConnectionDetails>(EventManagerPlugin.getDefault().getAllConnectionDetails())) {
			EventManagerPlugin.getDefault().clientDisconnected(c);
		}
		setShouldWork(true);
	}

	private User user(String name, String password, long roleId) throws Exception {
		User u = new User();
		u.setUsername(name + tag);
		u.setPassword(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(password.getBytes("UTF-8"))));
		u.setRole(new Role(roleId));
		u.setStart_ipv4("127.0.0.1");
		u.setEnd_ipv4("127.0.0.99");
		u.setStart_ipv6("::1");
		u.setEnd_ipv6("::ff");
		UserDAO.getInstance().save(u);
		return u;
	}

	private ValidUserLoginEvent login(User u, String ip) throws Exception {
		return (ValidUserLoginEvent) manager.handleSynchronousEvent(new ValidUserLoginEvent(u.getUsername(), ip));
	}

	private ValidWebUserLoginEvent webLogin(String name, String password, String ip) throws Exception {
		ValidWebUserLoginEvent ev = new ValidWebUserLoginEvent();
		ev.setUserName(name);
		ev.setPassword(password);
		ev.setLoginIP(ip);
		return (ValidWebUserLoginEvent) manager.handleSynchronousEvent(ev);
	}

	private List<String> online() throws Exception {
		List<String> names = new ArrayList<String>();
		for (ConnectionDetails c : ((GetOnlineUsersEvent) manager.handleSynchronousEvent(new GetOnlineUsersEvent())).getOnlineUsers()) {
			names.add(c.toString());
		}
		return names;
	}

	private static void setShouldWork(boolean value) throws Exception {
		Field f = EventManagerPlugin.class.getDeclaredField("shouldWork");
		f.setAccessible(true);
		f.set(EventManagerPlugin.getDefault(), value);
	}

	@Test
	void loginInRangeIsOnlineUntilItsConnectionIsClosed() throws Exception {
		User u = user("alice", "pw", 2);
		ValidUserLoginEvent ev = login(u, "127.0.0.5");
		assertTrue(ev.isValidAccess());
		assertFalse(ev.isReachLimit());
		assertEquals(u.getUsername(), ev.getAuditableDetails().getUser().getUsername());
		assertTrue(online().contains(u.getUsername() + "@127.0.0.5"));

		CloseConnectionsDetailsEvents close = new CloseConnectionsDetailsEvents();
		close.setClosingConnections(Collections.singletonList(new ConnectionDetails(u.getUsername(), "127.0.0.5")));
		manager.handleSynchronousEvent(close);
		assertFalse(online().contains(u.getUsername() + "@127.0.0.5"));
	}

	@Test
	void webLoginChecksPasswordAndAddressRange() throws Exception {
		User u = user("bob", "secret", 2);
		ValidWebUserLoginEvent ok = webLogin(u.getUsername(), "secret", "127.0.0.7");
		assertTrue(ok.isValidAccess());
		assertEquals(u.getId(), ok.getUser().getId());
		assertTrue(online().contains(u.getUsername() + "@127.0.0.7"));

		ValidWebUserLoginEvent wrong = webLogin(u.getUsername(), "guess", "127.0.0.7");
		assertFalse(wrong.isValidAccess());
		assertEquals("user name or password error", wrong.getMessage());

		ValidWebUserLoginEvent outside = webLogin(u.getUsername(), "secret", "10.0.0.1");
		assertFalse(outside.isValidAccess());
		assertEquals("please check IP is invalid", outside.getMessage());

		assertTrue(webLogin(u.getUsername(), "secret", "::10").isValidAccess());
		assertFalse(webLogin(u.getUsername(), "secret", "::1:0").isValidAccess());
	}

	@Test
	void loginFromOutsideTheRangeIsRefused() throws Exception {
		User u = user("carol", "pw", 2);
		assertFalse(login(u, "10.1.1.1").isValidAccess());
		assertFalse(login(u, "2001:db8::1").isValidAccess());
		assertTrue(login(u, "::2").isValidAccess());
		assertFalse(online().contains(u.getUsername() + "@10.1.1.1"));
	}

	@Test
	void theFourthSessionOfARoleReachesTheLimit() throws Exception {
		for (int i = 1; i <= 3; i++) {
			ValidUserLoginEvent ev = login(user("guest" + i, "pw", 3), "127.0.0." + i);
			assertTrue(ev.isValidAccess());
			assertFalse(ev.isReachLimit());
		}
		User fourth = user("guest4", "pw", 3);
		ValidUserLoginEvent ev = login(fourth, "127.0.0.4");
		assertTrue(ev.isReachLimit());
		assertFalse(online().contains(fourth.getUsername() + "@127.0.0.4"));
	}

	@Test
	void theBackupServerRefusesLogins() throws Exception {
		User u = user("dave", "pw", 2);
		setShouldWork(false);
		ValidUserLoginEvent ev = login(u, "127.0.0.5");
		assertFalse(ev.isValidAccess());
		assertEquals("cannot login to backup server", ev.getMessage());
		ValidWebUserLoginEvent web = webLogin(u.getUsername(), "pw", "127.0.0.5");
		assertFalse(web.isValidAccess());
		assertEquals("cannot login to backup server", web.getMessage());
	}

	@Test
	void radiusUsersLogInAndAreCreatedAsAdministrators() throws Exception {
		final String radiusUser = "radius" + tag;
		RadiusServer server = new RadiusServer() {
			public String getSharedSecret(InetSocketAddress client) {
				return "testing123";
			}

			public String getUserPassword(String userName) {
				return radiusUser.equals(userName) ? "rpass" : null;
			}
		};
		server.setListenAddress(InetAddress.getByName("127.0.0.1"));
		server.setAuthPort(18112);
		server.setAcctPort(18113);
		server.start(true, false);
		try {
			ArenaPreferenceKeyDAO prefs = ArenaPreferenceKeyDAO.getInstance();
			prefs.putArenaPreference("ae.galdetor.arena.preferences.radius.serverEnable", "true", null);
			prefs.putArenaPreference("ae.galdetor.arena.preferences.radius.serverIp", "127.0.0.1", null);
			prefs.putArenaPreference("ae.galdetor.arena.preferences.radius.shareKey", "testing123", null);
			prefs.putArenaPreference("ae.galdetor.arena.preferences.radius.authPort", "18112", null);
			prefs.putArenaPreference("ae.galdetor.arena.preferences.radius.accountPort", "18113", null);

			ValidWebUserLoginEvent refused = webLogin(radiusUser, "wrong", "127.0.0.9");
			assertFalse(refused.isValidAccess());
			assertEquals("user name or password error", refused.getMessage());
			assertNull(UserDAO.getInstance().getUser(radiusUser));

			ValidWebUserLoginEvent ok = webLogin(radiusUser, "rpass", "127.0.0.9");
			assertTrue(ok.isValidAccess());
			User created = UserDAO.getInstance().getUser(radiusUser);
			assertTrue(created.isRadiusUser());
			assertEquals(Long.valueOf(1L), created.getRole().getId());
			assertEquals("255.255.255.255", created.getEnd_ipv4());

			RadiusAuthenticationEvent auth = new RadiusAuthenticationEvent();
			auth.setUserName(radiusUser);
			auth.setPassword("wrong");
			assertFalse(((RadiusAuthenticationEvent) manager.handleSynchronousEvent(auth)).isAuthentication());
		} finally {
			ArenaPreferenceKeyDAO.getInstance().putArenaPreference("ae.galdetor.arena.preferences.radius.serverEnable", "false", null);
			server.stop();
		}
	}

	@Test
	void rolesAndActionSetsAreStored() throws Exception {
		Role role = new Role();
		role.setName("Auditor" + tag);
		ModifyRoleEvent modify = new ModifyRoleEvent();
		modify.setRole(role);
		manager.handleSynchronousEvent(modify);
		assertNotNull(role.getId());
		assertTrue(login(user("member", "pw", role.getId()), "127.0.0.5").isValidAccess());

		GetRolesPaginationEvent page = new GetRolesPaginationEvent();
		page.setQueryTotalCount(true);
		page.setRowCount(10);
		page.setOrderColumnName("name");
		page.setOrderBy("asc");
		page.setSearchColumn("name");
		page.setSearchKeywords("auditor" + tag);
		manager.handleSynchronousEvent(page);
		assertEquals(1, page.getTotalCountCache());
		assertEquals(Arrays.asList(role.getId()), ((List<?>) page.getResult()).stream().map(r -> ((Role) r).getId()).toList());

		ActionDetail action = new ActionDetail();
		action.setActionId("action." + tag);
		action.setRoleIds("1," + role.getId());
		PerspectiveActionset set = new PerspectiveActionset();
		set.setRole(role);
		set.setPerspectiveId("perspective." + tag);
		set.setActionsetId("actionset." + tag);
		SaveActionDetailsEvent save = new SaveActionDetailsEvent();
		save.setActionList(Collections.singletonList(action));
		save.setPerspectiveList(Collections.singletonList(set));
		manager.handleSynchronousEvent(save);
		assertTrue(save.getActionList().stream().anyMatch(a -> a.getActionId().equals("action." + tag)));

		User member = new User();
		member.setRole(role);
		GetActionsetPreferencesEvent get = new GetActionsetPreferencesEvent();
		get.setUser(member);
		get.setPerspectiveId("perspective." + tag);
		manager.handleSynchronousEvent(get);
		assertEquals("actionset." + tag, get.getPerspectiveList().get(0).getActionsetId());
	}

	@Test
	void aFailedRolePageComesBackWithItsError() throws Exception {
		GetRolesPaginationEvent page = new GetRolesPaginationEvent();
		page.setRowCount(10);
		page.setOrderColumnName("noSuchColumn");
		manager.handleSynchronousEvent(page);
		assertNotNull(page.getException());
	}

	@Test
	void usersAreChangedInTheTableAndDuplicatesRefused() throws Exception {
		// (adding, renaming and deleting also change the broker's users: that needs the running broker)
		User u = user("erin", "pw", 2);
		AddUserEvent again = new AddUserEvent(u);
		manager.handleSynchronousEvent(again);
		assertEquals("User already exists!", again.getException().getMessage());

		User changed = UserDAO.getInstance().getUser(u.getUsername());
		changed.setRole(new Role(3L));
		EditUserEvent edit = new EditUserEvent();
		edit.setOldUser(UserDAO.getInstance().getUser(u.getUsername()));
		edit.setNewUser(changed);
		manager.handleSynchronousEvent(edit);
		assertEquals(Long.valueOf(3L), UserDAO.getInstance().getUser(u.getUsername()).getRole().getId());

		User gone = new User();
		gone.setUsername("nobody" + tag);
		DeleteUserEvent delete = new DeleteUserEvent();
		delete.setUsers(Collections.singletonList(gone));
		manager.handleSynchronousEvent(delete);
		assertEquals("User does not exist anymore", delete.getException().getMessage());
	}

	@Test
	void aWrongOldPasswordIsNotChanged() throws Exception {
		User u = user("frank", "pw", 2);
		User claimed = UserDAO.getInstance().getUser(u.getUsername());
		claimed.setPassword("not the stored one");
		ChangePasswordEvent ev = new ChangePasswordEvent();
		ev.setUser(claimed);
		ev.setPassword("new");
		manager.handleSynchronousEvent(ev);
		assertTrue(ev.getException() instanceof ArenaException);
		assertEquals(u.getPassword(), UserDAO.getInstance().getUser(u.getUsername()).getPassword());
	}

	@Test
	void systemEnvironmentIsAnsweredAndCanTravel() throws Exception {
		GetSystemEnvEvent ev = (GetSystemEnvEvent) manager.handleSynchronousEvent(new GetSystemEnvEvent());
		assertEquals(System.getenv(), ev.getResult());
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(ev);
	}
}
