package ae.galdetor.arena.configurationManager.event.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds a single shared Log, named after this class, for callers to use.
 */
public class EventLog {
	
	/**
     * The log to use for this class 
     */
    public final static Log LOG = LogFactory.getLog(EventLog.class);
	
}
