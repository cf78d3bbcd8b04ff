package ae.galdetor.arena.anm.server.discovery.engine;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the log for DiscoveryManager
 * 
 */
public class DiscoveryLog 
{
	/** The log attributed to the discovery. */
	public static final Log log = LogFactory.getLog(DiscoveryLog.class);
}
