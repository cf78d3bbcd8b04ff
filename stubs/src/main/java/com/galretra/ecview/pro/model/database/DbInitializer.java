// Stand-in for the maker's EMF store initialiser (com.galretra.ecview.pro.model.database): a
// subclass names the connection properties, the EMF packages of the store and the persistence
// annotation file; initialise() registers the packages and creates the store's table.
package com.galretra.ecview.pro.model.database;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.eclipse.emf.ecore.EPackage;

public abstract class DbInitializer {

	protected abstract InputStream getDbPropertyStream() throws IOException;

	protected abstract EPackage[] getEPackages();

	protected abstract String getPersistenceAnnotation();

	/** The connection properties (hibernate.connection.* keys, the url under url.<current.link>). */
	public Properties loadProperties() throws IOException {
		Properties p = new Properties();
		InputStream in = getDbPropertyStream();
		try {
			p.load(in);
		} finally {
			in.close();
		}
		String url = p.getProperty("hibernate.connection.url");
		if (url == null)
			p.setProperty("hibernate.connection.url",
					p.getProperty("hibernate.connection.url." + p.getProperty("current.link", "1")));
		return p;
	}

	public Connection open(Properties p) throws SQLException {
		return DriverManager.getConnection(p.getProperty("hibernate.connection.url"),
				p.getProperty("hibernate.connection.username"), p.getProperty("hibernate.connection.password"));
	}

	/** Registers the packages and creates the table holding the stored objects. */
	public Properties initialize() throws IOException, SQLException {
		for (EPackage pkg : getEPackages())
			EPackage.Registry.INSTANCE.put(pkg.getNsURI(), pkg);
		Properties p = loadProperties();
		Connection c = open(p);
		try {
			Statement s = c.createStatement();
			s.executeUpdate("create table if not exists ec_store_object (store varchar(64) not null, "
					+ "class_name varchar(128) not null, id bigint not null, content text not null, "
					+ "primary key (store, class_name, id))");
			s.executeUpdate("create sequence if not exists ec_store_seq");
			s.close();
		} finally {
			c.close();
		}
		return p;
	}
}
