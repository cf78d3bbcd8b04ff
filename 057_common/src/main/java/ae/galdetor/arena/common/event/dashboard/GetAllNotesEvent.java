package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.Note;
import ae.galdetor.arena.db.model.User;

import java.util.List;

/**
 * Reads the dashboard notes of a user (answered in notes).
 */
public class GetAllNotesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private User user;

	private List<Note> notes;

	public GetAllNotesEvent() {
	}

	public GetAllNotesEvent(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<Note> getNotes() {
		return notes;
	}

	public void setNotes(List<Note> notes) {
		this.notes = notes;
	}
}
