/*
 * Each create call wraps a new generic SshUtil in a new CliConfigUtil, returning a separate
 * ConnectionUtil per call.
 */
package ae.galdetor.arena.server.dde.connectionhandler.factory;

import ae.galdetor.arena.server.dde.connectionhandler.ConnectionUtil;
import ae.galdetor.arena.server.dde.connectionhandler.IConnectionUtilFactory;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliConfigUtil;
import ae.galdetor.arena.server.dde.connectionhandler.cli.impl.SshUtil;

public class SshFactory implements IConnectionUtilFactory {

	public ConnectionUtil create() {
		return new CliConfigUtil(new SshUtil());
	}

}
