/*
 * Checks whether a host answers ICMP echo requests through icmp4j, resending the request until one
 * succeeds or the attempts run out; both methods hold one static lock, so only one ping call of
 * this class runs at a time.
 */
package ae.galdetor.arena.icmp.util;

import java.io.IOException;

import org.icmp4j.IcmpPingRequest;
import org.icmp4j.IcmpPingResponse;
import org.icmp4j.IcmpPingUtil;

public class Pinger
{

	public static final int DEFAULT_TIMEOUT = 800;
	public static final int DEFAULT_RETRIES = 2;

	/**
	 * Both ping methods share this lock, so a caller blocks while another thread is pinging.
	 */
	private static Object lock=new Object();
	
	public Pinger() throws IOException
	{

	}

	
	/**
	 * Uses 800 as the timeout and makes at most two attempts.
	 */
	public static boolean ping(String host ) throws Exception {
		synchronized(lock) {
			IcmpPingRequest request = new IcmpPingRequest();
			request.setHost( host );
			request.setTimeout(DEFAULT_TIMEOUT);
			request.setTtl(128);                                    //Time to live => Maximum NÂ° of hops
			request.setPacketSize(40);

			boolean alive = false;
			IcmpPingResponse response = null;
			for ( int i = 0; i < DEFAULT_RETRIES; i++ ) {
				response = IcmpPingUtil.executePingRequest( request );
				// alive keeps only the latest attempt's result, and the loop stops at the first
				// success.
				alive = response.getSuccessFlag();
				if ( alive ) {
					break;
				}
			}
			return alive;
		}
    }

	public static boolean ping(String host, long timeout, int retries) throws Exception {
		synchronized(lock) {
			IcmpPingRequest request = new IcmpPingRequest();
			request.setHost( host );
			request.setTimeout(timeout);
			request.setTtl(128);                                    //Time to live => Maximum NÂ° of hops
			request.setPacketSize(40);

			boolean alive = false;
			IcmpPingResponse response = null;
			// If retries is zero or negative, no request is sent and false is returned.
			for ( int i = 0; i < retries; i++ ) {
				response = IcmpPingUtil.executePingRequest( request );
				alive = response.getSuccessFlag();
				if ( alive ) {
					break;
				}
			}
			return alive;
		}
    }	
}
