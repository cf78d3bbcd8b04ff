package ae.galdetor.arena.internal.snmplib.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the snmp library's packet-level details (debug level).
 */
public class SnmpFullDebugLog {

	public static final Log LOG = LogFactory.getLog("root.ae.galdetor.arena.snmplib.fulldebug");
}
