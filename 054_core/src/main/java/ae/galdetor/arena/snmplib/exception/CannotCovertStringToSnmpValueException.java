package ae.galdetor.arena.snmplib.exception;

/**
 * A string could not be turned into an snmp value of the requested syntax.
 */
public class CannotCovertStringToSnmpValueException extends SnmpException {

	private static final long serialVersionUID = 1L;

	public CannotCovertStringToSnmpValueException(String message) {
		super(message);
	}

	public CannotCovertStringToSnmpValueException(String message, Throwable cause) {
		super(message, cause);
	}
}
