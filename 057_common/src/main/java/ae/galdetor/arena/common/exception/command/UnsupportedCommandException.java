package ae.galdetor.arena.common.exception.command;

/**
 * A command or operation the device (or the handler) does not support (unchecked: the CLI
 * handlers send commands from methods that declare only connection errors).
 */
public class UnsupportedCommandException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UnsupportedCommandException(String message) {
		super(message);
	}
}
