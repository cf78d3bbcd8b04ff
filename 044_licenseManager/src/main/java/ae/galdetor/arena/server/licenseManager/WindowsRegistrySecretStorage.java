/*
 * Keeps SecretStorage values in a java.util.prefs system-root node; load and save pass through to
 * sync and flush, logging backing-store failures instead of throwing.
 */
package ae.galdetor.arena.server.licenseManager;

import com.jp.protection.pub.SecretStorage;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.apache.commons.logging.Log;

public class WindowsRegistrySecretStorage implements SecretStorage {
    /**
     * Static, so every instance shares the node set by the most recently constructed one.
     */
    private static Preferences prefs;
    private static Log log = ServerLicenseLog.log;
    
    public WindowsRegistrySecretStorage(String node) {
            prefs = Preferences.systemRoot().node(node);
    }
    
    public String getProperty(String name, String defaultValue) {
            return  prefs.get(name, defaultValue);
    }

    public String getProperty(String name) {
        // A missing key yields the key itself: for an absent "x", this returns "x".
        return prefs.get(name, name);
    }

    public void load() {
        try {
            prefs.sync();
        }catch(BackingStoreException e) {
            log.warn("Could NOT Sync the secret storage:"+e.getMessage());
        }
    }

    public void save() {
            try {
                    prefs.flush();
            } catch (BackingStoreException e) {
                    log.info(e.getMessage());
            }
    }

    public Object setProperty(String key, String value) {
        // Defaulting to the new value means a first write returns that value rather than null.
        String oldVal = prefs.get(key, value);
        prefs.put(key, value);
        return oldVal;
    }
}
