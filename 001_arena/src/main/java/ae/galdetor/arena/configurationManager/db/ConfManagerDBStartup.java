/*
 * On start(), points the static log at DbLog.LOG, then loads this package's log4j.properties
 * through SBundleUtil into log4j; a RuntimeException there is swallowed and reported only at debug
 * level.
 */
package ae.galdetor.arena.configurationManager.db;

import ae.galdetor.arena.common.util.SBundleUtil;
import ae.galdetor.arena.configurationManager.db.log.DbLog;

import org.apache.commons.logging.Log;
import org.apache.log4j.PropertyConfigurator;

public class ConfManagerDBStartup extends ae.galdetor.arena.server.startup.ArenaServerStartup {
    protected static Log log;

    public void start() throws Exception {
        // Set first so the catch block below already has a logger to use.
        log = DbLog.LOG;
        try {
            PropertyConfigurator.configure(SBundleUtil
                    .find("ae.galdetor.arena.configurationManager.db", "log4j.properties"));
        } catch (RuntimeException e) {
            if (log.isDebugEnabled())
                log.debug("error ???", e);
        }
    }
}
