/*
 * Holds the single shared commons-logging logger for the device grouping server code.
 */
package ae.galdetor.arena.server.devicegrouping;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeviceGroupingLog {
	public final static Log LOG = LogFactory.getLog(DeviceGroupingLog.class);
}
