package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.ArenaGlobalPreference;
import ae.galdetor.arena.db.model.ArenaPreferenceKey;
import ae.galdetor.arena.db.model.ArenaUserPreference;
import ae.galdetor.arena.db.model.User;

import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Preferences by key. A key marked global (preferenceGlobal 1), or one read or written without a
 * user, has one value for the whole server; other keys have a value per user. A key with no
 * stored value gives its default.
 */
public class ArenaPreferenceKeyDAO extends _RootDAO {

	/** The configuration manager's plug-in; without it the server is a simple NMS. */
	public static final String CONFIGURATION_MANAGER_BUNDLE = "ae.galdetor.arena.configurationManager.server";

	private static ArenaPreferenceKeyDAO instance;

	public static synchronized ArenaPreferenceKeyDAO getInstance() {
		if (instance == null) {
			instance = new ArenaPreferenceKeyDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return ArenaPreferenceKey.class;
	}

	public ArenaPreferenceKey getArenaPreferecekey(final String key) {
		return execute(new Work<ArenaPreferenceKey>() {
			public ArenaPreferenceKey run(Session s) {
				return findKey(s, key);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public List<ArenaPreferenceKey> getArenaPreferenceKeys() {
		return execute(new Work<List<ArenaPreferenceKey>>() {
			public List<ArenaPreferenceKey> run(Session s) {
				return s.createCriteria(ArenaPreferenceKey.class).addOrder(Order.asc(ArenaPreferenceKey.PROP_PREFERENCE_KEY)).list();
			}
		});
	}

	public String getArenaPreference(String key) {
		return getArenaPreference(key, null);
	}

	/** The value of the key for the user (or the server), its default when none is stored, null for an unknown key. */
	public String getArenaPreference(final String key, final User user) {
		return execute(new Work<String>() {
			public String run(Session s) {
				ArenaPreferenceKey apk = findKey(s, key);
				if (apk == null) {
					return null;
				}
				if (user == null || user.getId() == null || apk.isGlobal()) {
					ArenaGlobalPreference global = ArenaGlobalPreferenceDAO.findGlobal(s, apk);
					return global != null ? global.getPreferenceValue() : apk.getPreferenceDefault();
				}
				ArenaUserPreference pref = (ArenaUserPreference) s.createCriteria(ArenaUserPreference.class)
						.add(Restrictions.eq(ArenaUserPreference.PROP_ARENA_PREFERENCE_KEY, apk))
						.add(Restrictions.eq(ArenaUserPreference.PROP_USER + ".id", user.getId())).uniqueResult();
				return pref != null ? pref.getPreferenceValue() : apk.getPreferenceDefault();
			}
		});
	}

	/** Stores the value of the key for the user (or the server); an unknown key is created. */
	public void putArenaPreference(final String key, final String value, final User user) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				ArenaPreferenceKey apk = findKey(s, key);
				if (apk == null) {
					apk = new ArenaPreferenceKey();
					apk.setPreferenceKey(key);
					apk.setType("string");
					apk.setPreferenceGlobal(user == null ? 1L : 0L);
					s.save(apk);
				}
				if (user == null || user.getId() == null || apk.isGlobal()) {
					ArenaGlobalPreferenceDAO.putGlobal(s, apk, value);
				} else {
					ArenaUserPreference pref = (ArenaUserPreference) s.createCriteria(ArenaUserPreference.class)
							.add(Restrictions.eq(ArenaUserPreference.PROP_ARENA_PREFERENCE_KEY, apk))
							.add(Restrictions.eq(ArenaUserPreference.PROP_USER + ".id", user.getId())).uniqueResult();
					if (pref == null) {
						pref = new ArenaUserPreference();
						pref.setArenaPreferenceKey(apk);
						pref.setUser((User) s.load(User.class, user.getId()));
					}
					pref.setPreferenceValue(value);
					s.saveOrUpdate(pref);
				}
				return null;
			}
		});
		ArenaGlobalPreferenceDAO.getInstance().clearCache();
	}

	/** True when the server runs without the configuration manager. */
	public boolean checkNMSStatus() {
		return Platform.getBundle(CONFIGURATION_MANAGER_BUNDLE) == null;
	}

	static ArenaPreferenceKey findKey(Session s, String key) {
		return (ArenaPreferenceKey) s.createCriteria(ArenaPreferenceKey.class)
				.add(Restrictions.eq(ArenaPreferenceKey.PROP_PREFERENCE_KEY, key)).uniqueResult();
	}
}
