package ae.galdetor.arena.common.exception.connection;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * The connection to the device is closed (or was never opened).
 */
public class ConnectionClosedException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public static final String ERROR_CODE = "DDE-CONNECTION-CLOSED";

	public ConnectionClosedException() {
		super(Messages.ConnectionClosedException_ErrorMessage, ERROR_CODE);
	}

	public ConnectionClosedException(String message) {
		super(message, ERROR_CODE);
	}
}
