/*
 * SSH handler variant whose overrides of authenticate, read, gainConfigurationMode and
 * setIndicators each call the SshUtil version unchanged, so it behaves like SshUtil.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;

public class Linksys2000PSshUtil extends SshUtil {

	@Override
	public boolean authenticate(Credentials credentials)
			throws ConnectionClosedException, ArenaIOException {
		return super.authenticate(credentials);
	}

	@Override
	public Object read() throws ConnectionClosedException, ArenaIOException {
		return super.read();
	}

	@Override
	public boolean gainConfigurationMode(Credentials credentials)
			throws ConnectionClosedException, ArenaIOException {
		return super.gainConfigurationMode(credentials);
	}

	@Override
	public void setIndicators(String indicators) {
		super.setIndicators(indicators);
	}

}
