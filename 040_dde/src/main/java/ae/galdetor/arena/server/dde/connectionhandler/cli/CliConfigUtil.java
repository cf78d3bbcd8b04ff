/*
 * Adapts a CliConfigHandler to the IConfigurationUtil calls, and every method here hands its call
 * straight to that handler. The handler is given to the CliUtil superclass for the shared
 * connection calls and is also kept here with its concrete type. State such as the indicators and
 * the last device reply lives in the handler, so this wrapper holds none of its own.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.IConfigurationUtil;
import ae.galdetor.arena.server.dde.connectionhandler.cli.impl.CliConfigHandler;

public class CliConfigUtil extends CliUtil implements IConfigurationUtil {
	/**
	 * The same object the superclass was given, kept typed as CliConfigHandler so the
	 * configuration calls need no cast.
	 */
	CliConfigHandler handler;
	/**
	 * Constructs CliConfigUtil object
	 * 
	 * @param handler
	 * @see CliUtil
	 * @see CliConfigHandler
	 */
	public CliConfigUtil(CliConfigHandler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public boolean gainConfigurationMode(Credentials credentials) throws ConnectionClosedException, ArenaIOException {
		return handler.gainConfigurationMode(credentials);
	}

	@Override
	public String getIndicators() {
		return handler.getIndicators();
	}

	@Override
	public String readUntil(String string) throws ConnectionClosedException, ArenaIOException {
		return handler.readUntil(string);
	}

	@Override
	public void setIndicators(String indicators) {
		handler.setIndicators(indicators);
		
	}

	@Override
	public String getConfigurationIndicators() {
		return handler.getConfigurationIndicators();
	}

	@Override
	public String readUntil() throws ConnectionClosedException, ArenaIOException {
		return handler.readUntil();
	}

	@Override
	public void setConfigurationIndicators(String indicators) {
		handler.setConfigurationIndicators(indicators);
	}

	/**
	 * Sends the object's text with a line end; the handler throws ConnectionClosedException while
	 * its session is not marked open.
	 */
	public void writeln(Object obj) throws ConnectionClosedException, ArenaIOException {
		handler.writeln(obj);
	}
	
}
