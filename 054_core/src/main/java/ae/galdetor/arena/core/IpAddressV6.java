package ae.galdetor.arena.core;

/**
 * IPv6 address in its textual form.
 */
public class IpAddressV6 extends IpAddress {

	private static final long serialVersionUID = 1L;

	public IpAddressV6(String address) {
		super(address);
	}
}
