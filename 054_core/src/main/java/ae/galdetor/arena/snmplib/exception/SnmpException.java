package ae.galdetor.arena.snmplib.exception;

/**
 * Failure of an snmp operation. The descriptor, when present, tells the snmp error status and the
 * oid it concerns.
 */
public class SnmpException extends Exception {

	private static final long serialVersionUID = 1L;

	private SnmpErrorDescriptor snmpErrorDescriptor;

	public SnmpException() {
		super();
	}

	public SnmpException(String message) {
		super(message);
	}

	public SnmpException(String message, Throwable cause) {
		super(message, cause);
	}

	public SnmpException(String message, SnmpErrorDescriptor descriptor) {
		super(message);
		this.snmpErrorDescriptor = descriptor;
	}

	public SnmpErrorDescriptor getSnmpErrorDescriptor() {
		return snmpErrorDescriptor;
	}

	public SnmpException setSnmpErrorCode(SnmpErrorDescriptor descriptor) {
		this.snmpErrorDescriptor = descriptor;
		return this;
	}
}
