/*
 * Server-startup step that brings up the network manager database. It sets up the DAO layer from
 * hibernate.cfg.xml and conf/anm.db.properties, then constructs DbInitializer to seed the default
 * preference keys.
 */
package ae.galdetor.arena.networkManager.db;

import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

import com.galretra.ecview.core.hibernate.lazy.DirectLazyPropertyManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NetworkManagerDBStartup extends ArenaServerStartup {

	public static final Log LOG = LogFactory.getLog(NetworkManagerDBStartup.class);

	/**
	 * _RootDAO.initialize must come before DbInitializer, whose DAO lookups and writes depend on
	 * it.
	 */
	public void start() throws Exception {

		new DirectLazyPropertyManager();
		if (LOG.isInfoEnabled()) {
			LOG.info("*********************  Network Manager Database is starting **********************");
		}

		try {
			_RootDAO.initialize("hibernate.cfg.xml", "conf/anm.db.properties");
			new DbInitializer();
		} catch (RuntimeException e) {
			DbPlugin.LOG.error("Unable to start network manager DB !!", e);
			// A runtime failure is logged through DbPlugin.LOG and rethrown, so the startup fails
			// and the success message is never logged.
			throw e;
		}

		if (LOG.isInfoEnabled()) {
			LOG.info("*********************  Network Manage Database has been successfully started up  **********************");
		}

	}

}
