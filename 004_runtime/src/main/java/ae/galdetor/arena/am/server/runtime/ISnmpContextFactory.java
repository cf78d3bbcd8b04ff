/*
 * Looks up an SNMP context for an address given either as InetAddress or string.
 */
package ae.galdetor.arena.am.server.runtime;

import java.net.InetAddress;

public interface ISnmpContextFactory {
	
	public ISnmpContext getSnmpContext(InetAddress ip);

	public ISnmpContext getSnmpContext(String ip);
	
}
