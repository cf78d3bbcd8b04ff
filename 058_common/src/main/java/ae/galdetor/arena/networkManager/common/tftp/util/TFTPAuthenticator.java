package ae.galdetor.arena.networkManager.common.tftp.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Checks a TFTP client's address against the list of allowed addresses.
 */
public class TFTPAuthenticator {

	private final String clientIp;

	public TFTPAuthenticator(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getTFTPClientIP() {
		return clientIp;
	}

	/** True when the list holds the client's address (written in any form of the same address). */
	public boolean isAllowed(List<String> allowedIps) {
		if (allowedIps == null) {
			return false;
		}
		for (String ip : allowedIps) {
			if (ip != null && (ip.equals(clientIp) || sameAddress(ip.trim(), clientIp))) {
				return true;
			}
		}
		return false;
	}

	private static boolean sameAddress(String a, String b) {
		// only address literals are compared, so no name is looked up
		if (!a.matches("[0-9a-fA-F:.%]+") || !b.matches("[0-9a-fA-F:.%]+")) {
			return false;
		}
		try {
			return InetAddress.getByName(a).equals(InetAddress.getByName(b));
		} catch (UnknownHostException e) {
			return false;
		}
	}
}
