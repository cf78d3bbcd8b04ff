package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.Note;
import ae.galdetor.arena.db.model.User;

import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * The dashboard notes, each kept by the user who wrote it.
 */
public class NoteDAO extends _RootDAO {

	private static NoteDAO instance;

	public static synchronized NoteDAO getInstance() {
		if (instance == null) {
			instance = new NoteDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return Note.class;
	}

	/** The notes of this user, oldest first. */
	@SuppressWarnings("unchecked")
	public List<Note> getAllNotesForUser(final User user) {
		return execute(new Work<List<Note>>() {
			public List<Note> run(Session s) {
				return s.createCriteria(Note.class).add(Restrictions.eq(Note.PROP_USER, user)).addOrder(Order.asc(Note.PROP_DATE))
						.list();
			}
		});
	}

	/** The note this user wrote at this time, or null. */
	public Note getNoteByUserAndDate(final User user, final Date date) {
		return execute(new Work<Note>() {
			public Note run(Session s) {
				return (Note) s.createCriteria(Note.class).add(Restrictions.eq(Note.PROP_USER, user))
						.add(Restrictions.eq(Note.PROP_DATE, date)).setMaxResults(1).uniqueResult();
			}
		});
	}
}
