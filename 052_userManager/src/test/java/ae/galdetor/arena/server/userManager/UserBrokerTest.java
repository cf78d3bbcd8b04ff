package ae.galdetor.arena.server.userManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.client.ArenaClient;
import ae.galdetor.arena.common.event.user.AddUserEvent;
import ae.galdetor.arena.common.event.user.DeleteUserEvent;
import ae.galdetor.arena.common.event.user.EditUserEvent;
import ae.galdetor.arena.common.event.user.ValidUserLoginEvent;
import ae.galdetor.arena.db.dao.PerspectiveActionsetDAO;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.PerspectiveActionset;
import ae.galdetor.arena.db.model.Role;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.server.eventManager.EventManagerJmsTest;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.Collections;

import javax.jms.JMSSecurityException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The broker's users follow the users added, changed and deleted through the user manager. */
class UserBrokerTest {

	@BeforeAll
	static void broker() throws Exception {
		EventManagerJmsTest.startBroker();
	}

	private static User user(String name, String password) {
		User u = new User();
		u.setUsername(name);
		u.setPassword(password);
		u.setRole(new Role(2L));
		u.setStart_ipv4("127.0.0.1");
		u.setEnd_ipv4("127.0.0.99");
		return u;
	}

	private static void connect(String name, String password) throws Exception {
		new ArenaClient("127.0.0.1", EventManagerPlugin.getDefault().getJndiPort(), name, password).close();
	}

	@Test
	void addedRenamedAndDeletedUsersConnectToTheBrokerAccordingly() throws Exception {
		String tag = Long.toString(System.nanoTime(), 36);
		UserManager manager = new UserManager();
		AddUserEvent add = new AddUserEvent(user("broker" + tag, "pw"));
		manager.handleSynchronousEvent(add);
		assertNull(add.getException());
		connect("broker" + tag, "pw");
		// online while renamed: its session takes the new name, and the next login counts it
		assertTrue(((ValidUserLoginEvent) manager.handleSynchronousEvent(new ValidUserLoginEvent("broker" + tag, "127.0.0.5"))).isValidAccess());

		EditUserEvent edit = new EditUserEvent();
		edit.setOldUser(UserDAO.getInstance().getUser("broker" + tag));
		edit.setNewUser(user("renamed" + tag, "pw2"));
		manager.handleSynchronousEvent(edit);
		assertNull(edit.getException());
		connect("renamed" + tag, "pw2");

		ValidUserLoginEvent login = new ValidUserLoginEvent("renamed" + tag, "127.0.0.5");
		assertTrue(((ValidUserLoginEvent) manager.handleSynchronousEvent(login)).isValidAccess());
		DeleteUserEvent delete = new DeleteUserEvent();
		delete.setUsers(Collections.singletonList(UserDAO.getInstance().getUser("renamed" + tag)));
		manager.handleSynchronousEvent(delete);
		assertNull(delete.getException());
		assertThrows(JMSSecurityException.class, () -> connect("renamed" + tag, "pw2"));
		// its session is gone: the next login counts the online users without it
		assertFalse(((ValidUserLoginEvent) manager.handleSynchronousEvent(new ValidUserLoginEvent("renamed" + tag, "127.0.0.5"))).isValidAccess());
	}

	@Test
	void deletingOneUserKeepsTheActionSetsOfTheRoleOthersHave() throws Exception {
		String tag = Long.toString(System.nanoTime(), 36);
		UserManager manager = new UserManager();
		Role role = new Role();
		role.setName("shared" + tag);
		manager.setAccessRights(role);
		for (String name : new String[] { "first" + tag, "second" + tag }) {
			User u = user(name, "pw");
			u.setRole(role);
			manager.handleSynchronousEvent(new AddUserEvent(u));
		}
		PerspectiveActionset set = new PerspectiveActionset();
		set.setRole(role);
		set.setPerspectiveId("perspective." + tag);
		set.setActionsetId("actionset." + tag);
		PerspectiveActionsetDAO.getInstance().save(set);

		DeleteUserEvent delete = new DeleteUserEvent();
		delete.setUsers(Collections.singletonList(UserDAO.getInstance().getUser("first" + tag)));
		manager.handleSynchronousEvent(delete);
		assertNull(delete.getException());
		assertEquals(1, PerspectiveActionsetDAO.getInstance().getAllPerspectiveActionsets(role, null).size());
	}
}
