package ae.galdetor.arena.core;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Address of a device the snmp library talks to. toString() gives the textual address, which the
 * snmp implementation puts into its transport address.
 */
public abstract class IpAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final String address;

	protected IpAddress(String address) {
		this.address = address.trim();
	}

	/**
	 * @return the address as java.net.InetAddress (no name look-up, the text is a literal address)
	 */
	public InetAddress toInetAddress() throws UnknownHostException {
		return InetAddress.getByName(address);
	}

	public String toString() {
		return address;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof IpAddress))
			return false;
		try {
			return toInetAddress().equals(((IpAddress) obj).toInetAddress());
		} catch (UnknownHostException e) {
			return address.equals(((IpAddress) obj).address);
		}
	}

	public int hashCode() {
		try {
			return toInetAddress().hashCode();
		} catch (UnknownHostException e) {
			return address.hashCode();
		}
	}
}
