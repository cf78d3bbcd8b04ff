package ae.galdetor.arena.snmplib.exception;

/**
 * The agent did not answer within the helper's timeout (snmp error code 22).
 */
public class SnmpTimedoutException extends SnmpException {

	private static final long serialVersionUID = 1L;

	public SnmpTimedoutException(String message) {
		super(message, new SnmpErrorDescriptor(null, (byte) 22));
	}

	@Override
	public SnmpTimedoutException setSnmpErrorCode(SnmpErrorDescriptor descriptor) {
		super.setSnmpErrorCode(descriptor);
		return this;
	}
}
