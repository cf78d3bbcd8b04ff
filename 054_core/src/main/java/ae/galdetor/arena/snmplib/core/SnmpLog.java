package ae.galdetor.arena.snmplib.core;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Log of the snmp library.
 */
public class SnmpLog {

	public static final Log LOG = LogFactory.getLog("root.ae.galdetor.arena.snmplib");
}
