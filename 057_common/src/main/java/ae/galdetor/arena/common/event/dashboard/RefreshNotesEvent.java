package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.Note;

import java.util.List;

/**
 * Tells the clients the full list of dashboard notes after a bulk change.
 */
public class RefreshNotesEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Note> notes;

	public List<Note> getNotes() {
		return notes;
	}

	public void setNotes(List<Note> notes) {
		this.notes = notes;
	}
}
