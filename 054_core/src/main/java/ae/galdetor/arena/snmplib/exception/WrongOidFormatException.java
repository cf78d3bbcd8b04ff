package ae.galdetor.arena.snmplib.exception;

/**
 * A string is not a dotted oid. Unchecked, as ISnmpHelper#translate(SnmpOid) declares nothing.
 */
public class WrongOidFormatException extends IllegalArgumentException {

	private static final long serialVersionUID = 1L;

	public WrongOidFormatException(String message) {
		super(message);
	}
}
