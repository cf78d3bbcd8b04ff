/*
 * Declares a session with a remote device: connect by address and port, authenticate, raw reads
 * and writes, run one or several commands, then disconnect. Every method can raise
 * ConnectionClosedException or ArenaIOException, and the command methods can also raise
 * UnsupportedCommandException or DDEException.
 */
package ae.galdetor.arena.server.dde.connectionhandler.impl;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;

public interface IConnectionHandler {
	/**
	 * Connects without credentials, leaving authentication to a separate authenticate call.
	 */
	public boolean connect(String ipAddress, int port) throws ArenaIOException, ConnectionClosedException;
	public boolean authenticate(Credentials info) throws ConnectionClosedException, ArenaIOException; 
	public Object read() throws ConnectionClosedException, ArenaIOException;
	public Object read(int port, int periodInMillis) throws ConnectionClosedException, ArenaIOException;
	public void writeln(Object data) throws ConnectionClosedException, ArenaIOException;
	public void write(Object data) throws ConnectionClosedException, ArenaIOException;
	public boolean disconnect() throws ConnectionClosedException, ArenaIOException;

	/**
	 * 
	 * @param command: 
	 * 	For telnet based util connections, command String must end with '\n'
	 */
	public Object executeCommand(Object command) throws ConnectionClosedException, UnsupportedCommandException, DDEException, ArenaIOException;
	
	/**
	 * 
	 * @param commands:
	 * 	For telnet based connections, commands String-array must have '\n' in the end of each command   
	 */
	public Object executeCommands(String commands[]) throws ConnectionClosedException, UnsupportedCommandException, DDEException, ArenaIOException;
	
	/**
	 * Takes Credentials along with address and port in one call, unlike the
	 * connect-then-authenticate pair declared above.
	 */
	public boolean connect(String ipAddress, int port, Credentials credentials) throws ArenaIOException, ConnectionClosedException;

}
