package ae.galdetor.arena.configurationManager.db.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The log of the configuration-manager database plug-in.
 */
public class DbLog {

	public static final Log LOG = LogFactory.getLog("root." + DbLog.class.getName());
}
