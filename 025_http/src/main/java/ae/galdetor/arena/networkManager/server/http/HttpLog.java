/*
 * Holds one shared commons-logging logger that the HTTP server classes log through.
 */
package ae.galdetor.arena.networkManager.server.http;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpLog {
	
	public static final Log log = LogFactory.getLog(HttpLog.class);

}
