/*
 * Holds SNMP object identifiers for NDP topology queries, each paired with its symbolic name.
 * NdpDiscovery walks s5EnMsTopStatus to see whether topology is enabled, and s5EnMsTopNmmIpAddr to
 * read the neighbor addresses per port.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.ndp;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;

public class NdpMib {

	public static final String name = "extreme-ndp-mib"; 

	/** Constant <code>s5EnMsTopStatus</code> */
	public static final Oid s5EnMsTopStatus = new Oid ("s5EnMsTopStatus", ".1.3.6.1.4.1.45.1.6.13.1.2");

	/** Constant <code>s5EnMsTopNmmPort</code> */
	public static final Oid s5EnMsTopNmmPort = new Oid ("s5EnMsTopNmmPort", ".1.3.6.1.4.1.45.1.6.13.2.1.1.2");

	/** Constant <code>s5EnMsTopNmmIpAddr</code> */
	public static final Oid s5EnMsTopNmmIpAddr = new Oid ("s5EnMsTopNmmIpAddr", ".1.3.6.1.4.1.45.1.6.13.2.1.1.3");

	/** Constant <code>s5EnMsTopNmmMacAddr</code> */
	public static final Oid s5EnMsTopNmmMacAddr = new Oid ("s5EnMsTopNmmMacAddr", ".1.3.6.1.4.1.45.1.6.13.2.1.1.5");

}
