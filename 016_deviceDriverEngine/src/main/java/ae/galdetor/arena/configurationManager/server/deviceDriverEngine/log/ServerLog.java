/*
 * Holds one shared commons-logging Log, named after this class, which AbstractEventHandler uses as
 * its log.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerLog {
	public static final Log LOG = LogFactory.getLog(ServerLog.class);

}
