// Stand-in for the maker's EMF store startup (com.galretra.ecview.pro.model.database.dao): a
// server startup member; start() runs the initialiser and opens the DAO's store with its
// settings; restart() reopens it.
package com.galretra.ecview.pro.model.database.dao;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

import com.galretra.ecview.pro.model.database.DbInitializer;

public abstract class AbstractDBStartup extends ArenaServerStartup {

	protected abstract DbInitializer getDbInitializer();

	protected abstract RootDAO getRootDAO();

	public void start() throws Exception {
		getRootDAO().configure(getDbInitializer().initialize());
	}

	public void restart() throws Exception {
		getRootDAO().close();
		start();
	}
}
