/*
 * Telnet login in two stages. The username is written without a line end, then a tab and the
 * password with a line end, then Ctrl-Z. After that, the "lcli" command starts a second login that
 * answers username and password prompts with the same credentials. Success needs a '#' prompt,
 * because setIndicators ignores its argument and always stores '#'. No enable command is sent;
 * gainConfigurationMode only reports whether the reply after login already shows a configuration
 * indicator.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;

public class Linksys2000PTelnetUtil extends TelnetUtil {
	public Linksys2000PTelnetUtil() {
		// Slower polling than the default: 1500 / 250 = 6 polls of 250 ms, about 1.5 s for each
		// read().
		this.setTimeOut(1500);
		this.setReadWaitTime(250);
	}

	@Override
	public boolean authenticate(Credentials credentials)
			throws ConnectionClosedException, ArenaIOException {
		// The result is also kept in authenticated, which gainConfigurationMode checks.
		return authenticated = validateCredentials(credentials, indicators);

	}

	/**
	 * A single pass with no blank-line retry; the usernameAliases are already upper-case, so they
	 * are matched as stored.
	 */
	@Override
	protected boolean validateCredentials(Credentials credentials,
			String indicators) throws ConnectionClosedException,
			ArenaIOException {
		if (!opened) {
			authenticated = false;
			DDELog.LOG.error("Telnet Session is not open :"
					+ ConnectionClosedException.ERROR_CODE);
			throw new ConnectionClosedException(
					Messages.ConnectionClosedException_ErrorMessage);
		}
		String usernameAlias = null;
		read();
		if (EMPTY_STRING.equals(lastMsg)) {
			DDELog.LOG.error("expecting ouput from console");
			throw new ArenaIOException(Messages.ArenaIOException_ErrorMessage);
		}
		if (checkIndicators(lastMsg, indicators)) {
			return true;
		}
		for (String object : usernameAliases) {
			if (lastMsg.contains(object)) {
				usernameAlias = object;
				if (DDELog.LOG.isDebugEnabled()) {
					DDELog.LOG.debug("got username");
				}
				break;
			}
		}
		if (usernameAlias != null) {
			write(credentials.getUsername());
			if (checkIndicators(lastMsg, indicators)) {
				return true;
			}
			if (lastMsg.contains(PASSWORD)) {
				write("\t");
				writeln(credentials.getPassword());
				read();
			}
			// "\032" is the Ctrl-Z character named in the debug message. It is sent whether or not
			// a password prompt was seen.
			write("\032");
			if (DDELog.LOG.isDebugEnabled()) {
				DDELog.LOG.debug("wrote CTRL-Z");
			}
			read();
			writeln("lcli");
			if (DDELog.LOG.isDebugEnabled()) {
				DDELog.LOG.debug("waiting for lcli username");
			}
			// Waits longer for the lcli prompt: up to 3 polls of 800 ms before the first chunk.
			read(800, 3);
			for (String object : usernameAliases) {
				if (lastMsg.contains(object)) {
					writeln(credentials.getUsername());
					read();
					break;
				}
			}
			if (checkIndicators(lastMsg, indicators)) {
				return true;
			}
			if (lastMsg.contains(PASSWORD)) {
				writeln(credentials.getPassword());
				read();
				if (DDELog.LOG.isDebugEnabled()) {
					DDELog.LOG.debug("wrote lcli password");
				}
			}
			if (checkIndicators(lastMsg, indicators)) {
				if (DDELog.LOG.isDebugEnabled()) {
					DDELog.LOG.debug("got super mode");
				}
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Same test as the check in CliConfigHandler, which is private there and cannot be called from
	 * this class.
	 */
	private boolean checkIndicators(String lastMsg, String indicators) {
		for (int i = 0; i < indicators.toCharArray().length; i++) {
			if (lastMsg.indexOf((indicators.toCharArray())[i]) > -1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setIndicators(String indicators) {
		super.setIndicators("#");
	}

	@Override
	public boolean gainConfigurationMode(Credentials credentials)
			throws ConnectionClosedException, ArenaIOException {
		if (!opened) {
			authenticated = false;
			DDELog.LOG.error("Telnet Session is not open :"
					+ ConnectionClosedException.ERROR_CODE);
			throw new ConnectionClosedException(
					Messages.ConnectionClosedException_ErrorMessage);
		}
		if (!authenticated) {
			return false;
		}
		if (checkIndicators(lastMsg, getConfigurationIndicators())) {
			return true;

		}
		return false;
	}

}
