package ae.galdetor.arena.server.traplistener.cache.exception;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 *
 * Thrown when the trap is invalid, for example one whose version is unsupported;
 *
 */
public class InvalidTrapException extends ArenaException {
    private static final long serialVersionUID = 5997451801063895238L;

    /**
     * The message is passed unchanged to ArenaException.
     */
    public InvalidTrapException(String msg) {
        super(msg);

    }
}
