/*
 * Connection util for command-line sessions; it adds only the protocol codes that callers pass to
 * the factory registry to choose telnet or SSH.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli;

import ae.galdetor.arena.server.dde.connectionhandler.ConnectionUtil;
import ae.galdetor.arena.server.dde.connectionhandler.impl.IConnectionHandler;

public class CliUtil extends ConnectionUtil {
	
	/**
	 * Constructs CliUtil object
	 * 
	 * @param handler
	 * @see ConnectionUtil
	 * @see IConnectionHandler
	 */
	public CliUtil(IConnectionHandler handler) {
		super(handler);
	}
	public static final int TELNET = 1;
	public static final int SSH = 2;
}
