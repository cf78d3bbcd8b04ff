/*
 * Wraps one IConnectionHandler and forwards each call to it unchanged, returning its results and
 * letting its exceptions propagate. It keeps no state besides the handler and enforces no call
 * order, so any rule such as connecting before reading comes from the handler.
 */
package ae.galdetor.arena.server.dde.connectionhandler;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.AuthenticationFailedException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.impl.IConnectionHandler;

public class ConnectionUtil {
	/**
	 * Protected so subclasses can reach the handler directly.
	 */
	protected IConnectionHandler handler;
	
	public ConnectionUtil(IConnectionHandler handler){
		this.handler = handler;
	}
	
	public boolean connect(String ip, int port)
			throws ArenaIOException, ConnectionClosedException {
		return handler.connect(ip, port);
	}
	
	public boolean connect(String ip, int port, Credentials credentials)
		throws ArenaIOException, ConnectionClosedException {
		return handler.connect(ip, port, credentials);
	}
	
	public Object read() throws ConnectionClosedException, ArenaIOException {
		return handler.read();
	}
	
	/**
	 * Passes the timeout and repeat count through untouched; their units and meaning are the
	 * handler's.
	 */
	public Object read(int readTimeout,int times) throws ConnectionClosedException, ArenaIOException {
		return handler.read(readTimeout,times);
	}
	
	/**
	 * Sends the object through the handler's writeln, not a plain write.
	 */
	public void write(Object obj) throws ConnectionClosedException, ArenaIOException {
		handler.writeln(obj);
	}

	public boolean authenticate(Credentials credentials)
		throws ConnectionClosedException, AuthenticationFailedException, ArenaIOException {
		return handler.authenticate(credentials);
	}
	
	public Object executeCommand(Object obj) 
		throws ConnectionClosedException, UnsupportedCommandException, DDEException, ArenaIOException {
		return handler.executeCommand(obj);
	}
	
	/**
	 * Hands the whole array to the handler in one call rather than looping over executeCommand
	 * here.
	 */
	public Object executeCommands(String[] commands)
		throws ConnectionClosedException, UnsupportedCommandException, DDEException, ArenaIOException {
		return handler.executeCommands(commands);
	}
	
	public boolean disconnect() throws ConnectionClosedException, ArenaIOException  {
		return handler.disconnect();
	}
}
