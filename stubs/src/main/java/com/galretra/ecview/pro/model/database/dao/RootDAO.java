// Stand-in for the maker's EMF store root (com.galretra.ecview.pro.model.database.dao.RootDAO):
// one named store whose connection settings are set by its startup; shared by every DAO of the name.
package com.galretra.ecview.pro.model.database.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class RootDAO {

	private static final Map<String, Properties> STORES = new HashMap<String, Properties>();

	private final String storeName;

	public RootDAO(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreName() {
		return storeName;
	}

	/** Opens the store with the connection properties its initialiser read. */
	public void configure(Properties properties) {
		synchronized (STORES) {
			STORES.put(storeName, properties);
		}
	}

	/** Closes the store: it must be configured again before use. */
	public void close() {
		synchronized (STORES) {
			STORES.remove(storeName);
		}
	}

	public boolean isConfigured() {
		synchronized (STORES) {
			return STORES.containsKey(storeName);
		}
	}

	protected Connection getConnection() throws SQLException {
		Properties p;
		synchronized (STORES) {
			p = STORES.get(storeName);
		}
		if (p == null)
			throw new SQLException("store " + storeName + " is not started");
		return DriverManager.getConnection(p.getProperty("hibernate.connection.url"),
				p.getProperty("hibernate.connection.username"), p.getProperty("hibernate.connection.password"));
	}
}
