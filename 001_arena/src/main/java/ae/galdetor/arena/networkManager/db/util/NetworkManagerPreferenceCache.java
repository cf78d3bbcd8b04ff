package ae.galdetor.arena.networkManager.db.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In this class we cache the preferences of NetworkManager if needed later too.
 * This has three preference methods: <br>
 * {@link #getPreference(Long, String)}, {@link #putPreference(Long, String, String)}, and 
 * {@link #clearPreference(Long, String)} which are responsible for fetching, adding and removing 
 * a cached preference. <br>
 * where a generic preference is a pair of (String key, String value)
 * Note : This class could be extended simply to include other data types.
 */
public class NetworkManagerPreferenceCache {

    /**
     * Instance of the cache.
     */
    public static NetworkManagerPreferenceCache instance;
    /**
     * The map between user id and preferences map
     */
    private Map<Long, HashMap<String, String>> userKeyMap;
    /**
     * The preference map
     */
    private Map<String, String> preferenceMap;

    /**
     * Package-private constructor.
     */
    NetworkManagerPreferenceCache() {
	userKeyMap = new HashMap<Long, HashMap<String, String>>(15);
	preferenceMap = new LinkedHashMap<String, String>(15);
    }

    /**
     * Returns the instance of the class (Singleton).
     * 
     * @return NetworkManagerPreferenceCache the instance of the class
     */
    public static NetworkManagerPreferenceCache getInstance() {
	if (instance == null)
	    instance = new NetworkManagerPreferenceCache();

	return instance;
    }

    /**
     * Fetch the user preference value of this user for the given key from the
     * map or return null if the key is not found
     * 
     * @param userId
     *            The user id
     * @param key
     *            The preference key
     * @return The associated preference value or null by default
     */
    public String getPreference(Long userId, String key) {
	// Global preferences, which are stored with a null user, come first. A user's own value is
	// read only when there is no global value for the key, and a stored null value counts as
	// absent.
	String returnValue = preferenceMap.get(key);
	
	if (returnValue == null && userId != null) {
	    HashMap<String, String> keyMap = userKeyMap.get(userId);

	    if (keyMap != null)
		return keyMap.get(key);
	}
	
	return returnValue;
    }

    /**
     * Add the given value to the preference map of the user associated with The
     * associated preference value by the given key
     * 
     * @param userId
     *            The user id
     * @param key
     *            The preference key
     * @param value
     *            The preference value
     */
    public void putPreference(Long userId, String key, String value) {
	// With a null userId the value becomes a global preference. It then hides every user's value
	// for the same key in getPreference.
	if (userId != null) {
	    HashMap<String, String> keyMap = userKeyMap.get(userId);

	    if (keyMap != null)
		keyMap.put(key, value);
	    else {
		// The first preference for a user creates that user's map, so later puts and clears find
		// it.
		keyMap = new HashMap<String, String>();
		keyMap.put(key, value);
		userKeyMap.put(userId, keyMap);
	    }
	}
	else
	    preferenceMap.put(key, value);
    }

    /**
     * Remove the preference corresponding to the given key of the user
     * 
     * @param userId
     *            The user id
     * @param key
     *            The preference key
     */
    public void clearPreference(Long userId, String key) {
	// Clearing a user's key leaves any global value with the same key, and getPreference still
	// returns it. A user's map stays in place after its last key is removed.
	if (userId != null) {
	    HashMap<String, String> keyMap = userKeyMap.get(userId);

	    if (keyMap != null)
		keyMap.remove(key);
	}
	else
	    preferenceMap.remove(key);
    }

    /**
     * Removes every cached preference, global and per user.
     */
    public void clearAll() {
	userKeyMap.clear();
	preferenceMap.clear();
    }
}
