/*
 * Backs the protection library's secret storage with Arena preferences, read and written through
 * the shared preference DAO under a per-product key prefix. Nothing is buffered here, so each get
 * and set goes straight to the DAO, and load and save have nothing to do.
 */
package ae.galdetor.arena.server.licenseManager;

import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;

import com.galretra.ecview.pro.license.core.GalreTraProduct;
import com.jp.protection.pub.SecretStorage;

public class ArenaPreferenceSecretStorage implements SecretStorage {
	private static final String PREFIX = "ae.galdetor.arena.";
	String prefix;

	public static final String CURRENT_TYPE = "currentType";
	public static final String CURRENT_STATE = "currentState";

	public ArenaPreferenceSecretStorage(GalreTraProduct.GalreTraProductX product) {
		// Keys are stored as "ae.galdetor.arena." + productName + "." + key, so each product's
		// values stay separate in the shared preference store.
		prefix = PREFIX + product.productName + '.';
	}

	public String getProperty(String key, String defaultValue) {
		String pref = ArenaPreferenceKeyDAO.getInstance()
				.getArenaPreference(prefix + key);
		// A missing preference, which the DAO reports as null, yields the caller's default, so the
		// one-argument form returns null.
		return pref == null ? defaultValue : pref;
	}

	public String getProperty(String key) {
		return getProperty(key, null);
	}

	public Object setProperty(String key, String value) {
		// Reads the old value first so the previous setting is returned, or null when none
		// existed.
		Object previousValue = getProperty(key);
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(prefix + key, value, null);
		return previousValue;
	}

	public void load() {
	}

	public void save() {
	}
}
