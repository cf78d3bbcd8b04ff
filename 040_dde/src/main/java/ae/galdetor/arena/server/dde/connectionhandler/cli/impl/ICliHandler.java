package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.server.dde.connectionhandler.impl.IConnectionHandler;

/**
 * Marker type for command-line handlers. It adds nothing to IConnectionHandler.
 */
public interface ICliHandler extends IConnectionHandler {
	// no methods to be implemented needed here
}
