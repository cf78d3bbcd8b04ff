package ae.galdetor.arena.snmplib.exception;

/**
 * An operation needs the target address, which was not set on the helper.
 */
public class TargetIpAddressNotSetException extends SnmpException {

	private static final long serialVersionUID = 1L;

	public TargetIpAddressNotSetException(String message) {
		super(message);
	}
}
