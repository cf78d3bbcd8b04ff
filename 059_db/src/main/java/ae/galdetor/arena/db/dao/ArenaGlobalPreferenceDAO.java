package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.ArenaGlobalPreference;
import ae.galdetor.arena.db.model.ArenaPreferenceKey;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * The server-wide preference values. Nothing is cached: every read goes to the table.
 */
public class ArenaGlobalPreferenceDAO extends _RootDAO {

	private static ArenaGlobalPreferenceDAO instance;

	public static synchronized ArenaGlobalPreferenceDAO getInstance() {
		if (instance == null) {
			instance = new ArenaGlobalPreferenceDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return ArenaGlobalPreference.class;
	}

	@SuppressWarnings("unchecked")
	public List<ArenaGlobalPreference> getAll() {
		return findAll();
	}

	/** The stored value of the key, read from the table (not the cache); null when none. */
	public String getGlobalPreferenceKeyWithoutCache(final String key) {
		return execute(new Work<String>() {
			public String run(Session s) {
				ArenaPreferenceKey apk = ArenaPreferenceKeyDAO.findKey(s, key);
				ArenaGlobalPreference global = apk == null ? null : findGlobal(s, apk);
				return global == null ? null : global.getPreferenceValue();
			}
		});
	}

	public void putArenaPreference(final ArenaPreferenceKey key, final String value) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				ArenaPreferenceKey apk = ArenaPreferenceKeyDAO.findKey(s, key.getPreferenceKey());
				if (apk == null) {
					apk = key;
					s.saveOrUpdate(apk);
				}
				putGlobal(s, apk, value);
				return null;
			}
		});
	}

	/** Kept for the callers that refresh the values: there is no cache to clear. */
	public void clearCache() {
	}

	static ArenaGlobalPreference findGlobal(Session s, ArenaPreferenceKey apk) {
		return (ArenaGlobalPreference) s.createCriteria(ArenaGlobalPreference.class)
				.add(Restrictions.eq(ArenaGlobalPreference.PROP_ARENA_PREFERENCE_KEY, apk)).uniqueResult();
	}

	static void putGlobal(Session s, ArenaPreferenceKey apk, String value) {
		ArenaGlobalPreference global = findGlobal(s, apk);
		if (global == null) {
			global = new ArenaGlobalPreference();
			global.setArenaPreferenceKey(apk);
		}
		global.setPreferenceValue(value);
		s.saveOrUpdate(global);
	}
}
