package ae.galdetor.arena.server.dashboardManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.common.event.dashboard.AddNoteEvent;
import ae.galdetor.arena.common.event.dashboard.DeleteNoteEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllNotesEvent;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.Note;
import ae.galdetor.arena.db.model.User;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The dashboard notes a client adds, lists and deletes through the dashboard manager.
 */
class DashboardManagerTest {

	private static Note note(User user, String msg, long time) {
		Note note = new Note();
		note.setUser(user);
		note.setMsg(msg);
		note.setDate(new Date(time));
		return note;
	}

	@Test
	void keepsTheNotesOfAUser() throws Exception {
		User user = UserDAO.getInstance().getUser("notes-test");
		if (user == null) {
			user = new User();
			user.setUsername("notes-test");
			UserDAO.getInstance().save(user);
		}
		DashboardManager manager = new DashboardManager();
		GetAllNotesEvent all = new GetAllNotesEvent(user);
		manager.handleSynchronousEvent(all);
		for (Note old : all.getNotes())
			manager.handleSynchronousEvent(new DeleteNoteEvent(List.of(old)));

		AddNoteEvent second = new AddNoteEvent(note(user, "second", 2000000L));
		manager.handleSynchronousEvent(new AddNoteEvent(note(user, "first", 1000000L)));
		manager.handleSynchronousEvent(second);
		assertNull(second.getException());

		all = new GetAllNotesEvent(user);
		manager.handleSynchronousEvent(all);
		assertEquals(List.of("first", "second"), all.getNotes().stream().map(Note::getMsg).toList());

		manager.handleSynchronousEvent(new DeleteNoteEvent(all.getNotes()));
		all = new GetAllNotesEvent(user);
		manager.handleSynchronousEvent(all);
		assertEquals(0, all.getNotes().size());
		UserDAO.getInstance().delete(user);
	}
}
