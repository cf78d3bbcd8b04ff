/*
 * Stand-in for org.icmp4j.IcmpPingRequest of the icmp4j library (not served by Maven Central):
 * the settings of one ICMP echo request, as Pinger (018_util) sets them.
 */
package org.icmp4j;

public class IcmpPingRequest {

	private String host;
	private long timeout = 1000;
	private int ttl = 128;
	private int packetSize = 32;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/** milliseconds */
	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public int getTtl() {
		return ttl;
	}

	public void setTtl(int ttl) {
		this.ttl = ttl;
	}

	public int getPacketSize() {
		return packetSize;
	}

	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
	}
}
