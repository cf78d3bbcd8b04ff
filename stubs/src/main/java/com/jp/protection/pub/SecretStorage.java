package com.jp.protection.pub;

/*
 * Stand-in for the licence library com.jp.protection (not served): where a licence host keeps its
 * own values between runs.
 */
public interface SecretStorage {

	String getProperty(String key, String defaultValue);

	String getProperty(String key);

	Object setProperty(String key, String value);

	void load();

	void save();
}
