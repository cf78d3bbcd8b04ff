/*
 * Serves dashboard note requests: each synchronous event is matched by its id string, cast to its
 * event type, and handed to methods that add, delete or list notes through the shared NoteDAO
 * instance. The caller always gets back the same event object, carrying either the result or a
 * captured ArenaException.
 */
package ae.galdetor.arena.server.dashboardManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dashboard.AddNoteEvent;
import ae.galdetor.arena.common.event.dashboard.DeleteNoteEvent;
import ae.galdetor.arena.common.event.dashboard.GetAllNotesEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.db.dao.NoteDAO;
import ae.galdetor.arena.db.model.Note;
import ae.galdetor.arena.db.model.User;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DashboardManager extends ServerManager {

	public static DashboardManager instance;
	private static final Log log = LogFactory.getLog(DashboardManager.class);

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static DashboardManager getInstance() {
		if (instance == null) {
			instance = new DashboardManager();
		}
		return instance;
	}

	/**
	 * Asynchronous events are accepted and ignored.
	 */
	@Override
	public void handleAsynchronousEvent(ArenaEvent event) {
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		String eventID = event.getId();

		// Ids are compared with the event classes' fully qualified names; an unmatched id returns
		// the event unchanged.
		if (eventID.equals("ae.galdetor.arena.common.event.dashboard.AddNoteEvent")) {
			try {
				addNote(((AddNoteEvent) event).getNote());
			} catch (ArenaException ae) {
				// Only ArenaException is stored on the event; other exceptions propagate to the
				// caller.
				event.setException(ae);
			}
		} else if (eventID.equals("ae.galdetor.arena.common.event.dashboard.DeleteNoteEvent")) {
			try {
				deleteNote(((DeleteNoteEvent) event).getNote());
			} catch (ArenaException ae) {
				event.setException(ae);
			}
		} else if (eventID.equals("ae.galdetor.arena.common.event.dashboard.GetAllNotesEvent")) {
			// This branch has no catch, so any failure from the lookup propagates.
			GetAllNotesEvent ganEvent = (GetAllNotesEvent) event;
			((GetAllNotesEvent) event).setNotes(getAllNotes(ganEvent.getUser()));
		}
		return event;
	}

	public void addNote(Note note) throws Exception {
		log.info("Adding Note:" + note.getMsg());
		NoteDAO.getInstance().save(note);
	}

	public void deleteNote(List<Note> notes) throws Exception {
		log.info("Deleting Notes");
		// Notes are deleted one DAO call at a time in list order; if one fails, the rest are not
		// attempted.
		for (Note n : notes)
			NoteDAO.getInstance().delete(n);
	}

	public List<Note> getAllNotes(User user) throws Exception {
		return NoteDAO.getInstance().getAllNotesForUser(user);
	}
}
