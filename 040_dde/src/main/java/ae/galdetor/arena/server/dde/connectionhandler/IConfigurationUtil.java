/*
 * Declares paired getters and setters for two indicator strings, reads that stop at given or
 * default delimiters, and a switch into configuration mode that takes credentials. What each
 * string means is left to the implementations.
 */
package ae.galdetor.arena.server.dde.connectionhandler;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;

/**
 * Provides support for gaining configuration mode on a connection
 */
public interface IConfigurationUtil {
	
	public String getIndicators();
	
	public void setIndicators(String indicators);
	
	public String getConfigurationIndicators();
	
	public void setConfigurationIndicators(String indicators);
	
	public String readUntil(String delimiters) throws ConnectionClosedException,ArenaIOException;
	
	public String readUntil() throws ConnectionClosedException,ArenaIOException;
	
	public boolean gainConfigurationMode(Credentials credentials)
		throws ConnectionClosedException, ArenaIOException;

}
