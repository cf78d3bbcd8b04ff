package ae.galdetor.arena.common.exception.connection;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * Reading from or writing to a device connection (telnet, SSH) failed.
 */
public class ArenaIOException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public ArenaIOException() {
		super(Messages.ArenaIOException_ErrorMessage);
	}

	public ArenaIOException(String message) {
		super(message);
	}

	public ArenaIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
