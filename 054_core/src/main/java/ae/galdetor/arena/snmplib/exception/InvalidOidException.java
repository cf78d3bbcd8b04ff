package ae.galdetor.arena.snmplib.exception;

/**
 * An oid used for an operation is not valid.
 */
public class InvalidOidException extends SnmpException {

	private static final long serialVersionUID = 1L;

	public InvalidOidException(String message) {
		super(message);
	}
}
