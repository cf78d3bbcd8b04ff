package com.jp.protection.pub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/*
 * Stand-in for the licence library com.jp.protection (not served): keeps the values in a
 * properties file.
 */
public class FileSecretStorage implements SecretStorage {

	private final File file;
	private final Properties values = new Properties();

	protected FileSecretStorage(File file) {
		this.file = file;
		load();
	}

	public String getProperty(String key, String defaultValue) {
		return values.getProperty(key, defaultValue);
	}

	public String getProperty(String key) {
		return values.getProperty(key);
	}

	public Object setProperty(String key, String value) {
		Object old = values.setProperty(key, value);
		save();
		return old;
	}

	public void load() {
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				values.load(in);
			} catch (IOException e) {
				// unreadable: start empty
			}
		}
	}

	public void save() {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			values.store(out, null);
		} catch (IOException e) {
			// not writable: the values stay in memory
		}
	}

	/** Makes the storage of a file in a folder (relative to the user's home when asked). */
	public static class Provider {

		private final File file;

		public Provider(String folder, String fileName, boolean userHomeRelative) {
			File dir = userHomeRelative ? new File(System.getProperty("user.home"), folder) : new File(folder);
			this.file = new File(dir, fileName);
		}

		public SecretStorage create() {
			return new FileSecretStorage(file);
		}
	}
}
