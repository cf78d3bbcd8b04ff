package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.Note;

/**
 * Stores a dashboard note.
 */
public class AddNoteEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Note note;

	public AddNoteEvent() {
	}

	public AddNoteEvent(Note note) {
		this.note = note;
	}

	public Note getNote() {
		return note;
	}

	public void setNote(Note note) {
		this.note = note;
	}
}
