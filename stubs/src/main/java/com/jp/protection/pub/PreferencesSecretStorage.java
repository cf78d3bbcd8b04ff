package com.jp.protection.pub;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/*
 * Stand-in for the licence library com.jp.protection (not served): keeps the values in a node of
 * the Java preferences (the system's or the user's).
 */
public class PreferencesSecretStorage implements SecretStorage {

	private final Preferences node;

	public PreferencesSecretStorage(String nodeName, boolean system) {
		node = (system ? Preferences.systemRoot() : Preferences.userRoot()).node(nodeName);
	}

	public String getProperty(String key, String defaultValue) {
		return node.get(key, defaultValue);
	}

	public String getProperty(String key) {
		return node.get(key, null);
	}

	public Object setProperty(String key, String value) {
		String old = node.get(key, null);
		node.put(key, value);
		return old;
	}

	public void load() {
		try {
			node.sync();
		} catch (BackingStoreException e) {
			// keep what the node holds
		}
	}

	public void save() {
		try {
			node.flush();
		} catch (BackingStoreException e) {
			// kept in memory
		}
	}
}
