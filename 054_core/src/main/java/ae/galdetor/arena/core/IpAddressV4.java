package ae.galdetor.arena.core;

/**
 * IPv4 address in dotted decimal form.
 */
public class IpAddressV4 extends IpAddress {

	private static final long serialVersionUID = 1L;

	public IpAddressV4(String address) {
		super(address);
	}

	/**
	 * @param ip dotted decimal address or mask, e.g. "255.255.255.0"
	 * @return its four parts, e.g. {255, 255, 255, 0}
	 */
	public static int[] convertStringIP2Int(String ip) {
		String[] parts = ip.trim().split("\\.");
		if (parts.length != 4)
			throw new IllegalArgumentException("not an IPv4 address: " + ip);
		int[] result = new int[4];
		for (int i = 0; i < 4; i++) {
			result[i] = Integer.parseInt(parts[i]);
		}
		return result;
	}
}
