/*
 * Holds one shared commons-logging Log, named after this class, for trap receiver classes.
 */
package ae.galdetor.arena.server.trapreceiver;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrapReceiverLog {

	/** The log. */
	public static final Log log = LogFactory.getLog(TrapReceiverLog.class);
}
