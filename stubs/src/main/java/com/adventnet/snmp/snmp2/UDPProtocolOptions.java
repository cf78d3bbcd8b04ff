/*
 * Stand-in for AdventNet's com.adventnet.snmp.snmp2.UDPProtocolOptions (not served by any
 * registry): the UDP peer a PDU came from.
 */
package com.adventnet.snmp.snmp2;

public class UDPProtocolOptions {

	private final String remoteHost;

	public UDPProtocolOptions(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	public String getRemoteHost() {
		return remoteHost;
	}
}
