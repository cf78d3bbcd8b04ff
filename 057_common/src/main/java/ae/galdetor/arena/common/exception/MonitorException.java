package ae.galdetor.arena.common.exception;

/**
 * Raised when the values of a monitor can't be read.
 */
public class MonitorException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public MonitorException(String message) {
		super(message);
	}

	public MonitorException(Throwable cause) {
		super(cause);
	}

	public MonitorException(String message, Throwable cause) {
		super(message, cause);
	}
}
