/*
 * Each create call wraps a new LinksysSRW2024SshUtil in a new CliConfigUtil, giving every caller a
 * separate ConnectionUtil for this SSH variant.
 */
package ae.galdetor.arena.server.dde.connectionhandler.factory;

import ae.galdetor.arena.server.dde.connectionhandler.ConnectionUtil;
import ae.galdetor.arena.server.dde.connectionhandler.IConnectionUtilFactory;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliConfigUtil;
import ae.galdetor.arena.server.dde.connectionhandler.cli.impl.LinksysSRW2024SshUtil;

public class Linksys2024SRWSshFactory implements IConnectionUtilFactory {

	public ConnectionUtil create() {
		return new CliConfigUtil(new LinksysSRW2024SshUtil());
	}

}
