/*
 * Each create call wraps a new ThreeComSuperStackTelnetUtil in a new CliConfigUtil, so every
 * caller gets its own telnet-based ConnectionUtil.
 */
package ae.galdetor.arena.server.dde.connectionhandler.factory;

import ae.galdetor.arena.server.dde.connectionhandler.ConnectionUtil;
import ae.galdetor.arena.server.dde.connectionhandler.IConnectionUtilFactory;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliConfigUtil;
import ae.galdetor.arena.server.dde.connectionhandler.cli.impl.ThreeComSuperStackTelnetUtil;

public class ThreeComSuperStackFactory implements IConnectionUtilFactory {

	public ConnectionUtil create() {
		return new CliConfigUtil(new ThreeComSuperStackTelnetUtil());
	}

}
