package ae.galdetor.arena.common.exception.connection;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * None of the device's credentials was accepted by the device.
 */
public class AuthenticationFailedException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public AuthenticationFailedException() {
		super(Messages.AuthenticationFailedException_ErrorMessage);
	}

	public AuthenticationFailedException(String message) {
		super(message);
	}
}
