package ae.galdetor.arena.common.exception;

/**
 * An SNMP set was answered, but reading the variable back did not give the value set.
 */
public class SnmpSetFailureException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public SnmpSetFailureException(String message) {
		super(message);
	}
}
