package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.ArenaUserPreference;

import java.util.List;

import org.hibernate.Session;

/**
 * The users' own values of the arena preferences.
 */
public class ArenaUserPreferenceDAO extends _RootDAO {

	private static ArenaUserPreferenceDAO instance;

	public static synchronized ArenaUserPreferenceDAO getInstance() {
		if (instance == null) {
			instance = new ArenaUserPreferenceDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return ArenaUserPreference.class;
	}

	/** Every user's preference values. */
	@SuppressWarnings("unchecked")
	public List<ArenaUserPreference> getAll() {
		return execute(new Work<List<ArenaUserPreference>>() {
			public List<ArenaUserPreference> run(Session s) {
				return s.createQuery("select aup from ArenaUserPreference as aup").list();
			}
		});
	}
}
