/*
 * Each create call wraps a new Linksys2000PTelnetUtil in a new CliConfigUtil, so every caller
 * receives a separate ConnectionUtil for this telnet variant.
 */
package ae.galdetor.arena.server.dde.connectionhandler.factory;

import ae.galdetor.arena.server.dde.connectionhandler.ConnectionUtil;
import ae.galdetor.arena.server.dde.connectionhandler.IConnectionUtilFactory;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliConfigUtil;
import ae.galdetor.arena.server.dde.connectionhandler.cli.impl.Linksys2000PTelnetUtil;

public class Linksys2000PTelnetFactory implements IConnectionUtilFactory {

	public ConnectionUtil create() {
		return new CliConfigUtil(new Linksys2000PTelnetUtil());
	}

}
