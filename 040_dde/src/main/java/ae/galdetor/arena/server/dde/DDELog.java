package ae.galdetor.arena.server.dde;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a common place to maintain the log instance for the DDE
 * classes.
 */
public abstract class DDELog {
    /** Stores common log instance used by the DDE classes. */
    public static final Log LOG = LogFactory.getLog(DDELog.class);
}
