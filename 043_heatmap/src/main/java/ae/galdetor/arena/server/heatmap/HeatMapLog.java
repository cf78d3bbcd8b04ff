package ae.galdetor.arena.server.heatmap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shared logger of the heat map server
 */
public class HeatMapLog {
	/**
	 * Shared so all heat map classes log under one category.
	 */
	public static final Log LOG = LogFactory.getLog(HeatMapLog.class);
	
}
