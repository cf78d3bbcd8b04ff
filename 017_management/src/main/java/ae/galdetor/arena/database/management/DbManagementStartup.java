/*
 * Server startup hook. It first loads the backup schedule from the stored preferences, then starts
 * the data purger jobs declared as extensions.
 */
package ae.galdetor.arena.database.management;

import ae.galdetor.arena.database.management.backup.SchedulerFacade;
import ae.galdetor.arena.database.management.purging.DataPurger;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class DbManagementStartup extends ArenaServerStartup {

	@Override
	public void start() throws Exception {
		SchedulerFacade.getInstance().load();
		DataPurger.getINSTANCE().startPurgers();
	}

}
