package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.Note;

import java.util.List;

/**
 * Deletes dashboard notes.
 */
public class DeleteNoteEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Note> note;

	public DeleteNoteEvent() {
	}

	public DeleteNoteEvent(List<Note> note) {
		this.note = note;
	}

	public List<Note> getNote() {
		return note;
	}

	public void setNote(List<Note> note) {
		this.note = note;
	}
}
