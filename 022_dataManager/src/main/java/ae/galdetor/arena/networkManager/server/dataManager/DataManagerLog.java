/*
 * Exposes one shared commons-logging logger, named after this class, as a public constant.
 */
package ae.galdetor.arena.networkManager.server.dataManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataManagerLog
{
	public static final Log log = LogFactory.getLog(DataManagerLog.class);
}
