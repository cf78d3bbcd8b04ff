package ae.galdetor.arena.configurationManager.server.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the one commons-logging Log that the server classes share.
 */
public class ServerLog{
	/**
	 * Common logging interface for the server
	 */
	public final static Log LOG = LogFactory.getLog(ServerLog.class);
}
