package ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Probes whether a TCP port of a host accepts connections.
 */
public class TcpPortChecker {

	/**
	 * Tries to connect to ip:port, up to the given number of attempts, each waiting at most
	 * timeout milliseconds.
	 */
	public static TcpResultBack getTcpConnectStatus(String ip, int port, int timeout, int attempts) {
		String message = null;
		for (int i = 0; i < Math.max(1, attempts); i++) {
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(ip, port), timeout);
				return new TcpResultBack(true, null);
			} catch (IOException e) {
				message = e.getMessage();
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
					// closed already
				}
			}
		}
		return new TcpResultBack(false, message);
	}
}
