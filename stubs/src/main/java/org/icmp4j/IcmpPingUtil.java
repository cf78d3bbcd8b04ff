/*
 * Stand-in for org.icmp4j.IcmpPingUtil of the icmp4j library (not served by Maven Central). It
 * really pings: the host is resolved, then java.net.InetAddress#isReachable sends an ICMP echo
 * request (a TCP probe of port 7 where the process may not open raw sockets) with the request's
 * time to live and timeout. A host that does not resolve gets an unsuccessful response.
 */
package org.icmp4j;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class IcmpPingUtil {

	private IcmpPingUtil() {
	}

	public static IcmpPingResponse executePingRequest(IcmpPingRequest request) {
		IcmpPingResponse response = new IcmpPingResponse();
		long start = System.currentTimeMillis();
		try {
			InetAddress address = InetAddress.getByName(request.getHost());
			boolean reachable = address.isReachable(null, request.getTtl(), (int) request.getTimeout());
			response.setSuccessFlag(reachable);
			if (!reachable)
				response.setErrorMessage("Timeout reached after " + request.getTimeout() + " msecs");
		} catch (UnknownHostException e) {
			response.setErrorMessage("Unknown host: " + request.getHost());
		} catch (IOException e) {
			response.setErrorMessage(e.toString());
		}
		response.setDuration(System.currentTimeMillis() - start);
		return response;
	}
}
