package ae.galdetor.arena.server.snmp.proxy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>ProxyLog</code> is a helper class to enable log functionality in
 * the plugin. 
 *
 */
public class ProxyLog {
	
	/**
	 * Shared logger, so every proxy class logs under the ProxyLog category.
	 */
	public static final Log log = LogFactory.getLog(ProxyLog.class);
}
