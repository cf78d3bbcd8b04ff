/*
 * Shares one commons-logging Log, named after ActionLog, among the action classes.
 */
package ae.galdetor.arena.networkmanager.server.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public interface ActionLog {
	Log log = LogFactory.getLog(ActionLog.class);
}
