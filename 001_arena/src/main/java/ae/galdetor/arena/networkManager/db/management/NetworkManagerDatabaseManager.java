/*
 * Exposes the network database to the server's database management and event handling by reporting
 * the Hibernate driver class, a fixed database name and manager id, and keeping the database out
 * of backups. On a reconnect event it shuts the Hibernate layer down through _RootDAO and then
 * initializes it again from its configuration files. Each constructor call overwrites the static
 * instance, so getInstance returns the most recently built object and creates one only when none
 * exists yet.
 */
package ae.galdetor.arena.networkManager.db.management;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.database.common.management.IDBManagement;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;

/**
 * This class implements IDBManagement and IServerEventManager interfaces for NMDB
 * that ensures better management of Hibernate resources
 * 
 * This is a singleton class
 */
public class NetworkManagerDatabaseManager implements IDBManagement, IServerEventManager {
	private static final String NETWORKMANAGER_DB_NAME = "ecview";

	private static NetworkManagerDatabaseManager instance;
	private static final Log LOG = LogFactory.getLog(NetworkManagerDatabaseManager.class);

	@Override
	public String getDriverName() {
		// The driver class comes from the loaded Hibernate properties and is checked by Assert
		// before toString is called on it.
		Object property = _RootDAO.getProperty("hibernate.connection.driver_class");
		Assert.isNotNull(property);
		
		return property.toString();
	}
	
	public NetworkManagerDatabaseManager() {
		super();
		// Every construction replaces the shared instance, including objects created outside
		// getInstance.
		instance = this;
	}

	@Override
	public String getDatabaseName() {
		return NETWORKMANAGER_DB_NAME;
	}

    /**
     * Shuts down NMDB
     * @return true if the database had been shutdown successfully
     */
	public boolean shutdown() {
		try {
			_RootDAO.shutdown();
			return true;
		} catch (Throwable e) {
			LOG.error(e);
			return false;
		}
	}

	public static NetworkManagerDatabaseManager getInstance() {
		if (instance == null) {
			instance = new NetworkManagerDatabaseManager();
		}
		
		return instance;
	}
	
	@Override
	public String getManagerId() {
		return NETWORKMANAGER_DB_NAME + "/networkmanager";
	}

	@Override
	public Plugin getDataBasePlugin() {
		return DbPlugin.getDefault();
	}

	@Override
	public boolean includedInBackup() {
		return false;
	}
	
	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		if ("ae.galdetor.arena.common.event.connection.ReconnectNetworkDBEvent".equals(event.getId())) {
			// Shuts down NMDB
			shutdown();
			
			LOG.info("*********************  Network Database is restarting **********************");

			// A failed restart is logged and rethrown to the event manager.
			try {
				_RootDAO.initialize("hibernate.cfg.xml", "conf/anm.db.properties");
				LOG.info("***********  Network Database has been successfully restarted up ************");
			} catch (RuntimeException e) {
				LOG.error("Cannot restartup Network Database", e);
				throw e;
			}
		}
	}
}
