package ae.galdetor.arena.server.traplistener.cache.exception;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * An ArenaException that carries only a descriptive message.
 */
public class UnsupportedSNMPLibrary extends ArenaException {

    private static final long serialVersionUID = 3501776955918070391L;

    /**
     * @param message a message that further describes the exception.
     */
    public UnsupportedSNMPLibrary(final String message) {
        super(message);

    }

}
