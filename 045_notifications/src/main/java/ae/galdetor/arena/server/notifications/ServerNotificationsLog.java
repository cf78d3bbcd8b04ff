/*
 * Holds one shared commons-logging Log, named after this class, which SendMailAction uses for its
 * messages.
 */
package ae.galdetor.arena.server.notifications;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ServerNotificationsLog {

	public static final Log log = LogFactory.getLog(ServerNotificationsLog.class);
}
