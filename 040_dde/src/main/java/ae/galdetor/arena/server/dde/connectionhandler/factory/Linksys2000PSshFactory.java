/*
 * Each create call wraps a new Linksys2000PSshUtil in a new CliConfigUtil, so every caller gets
 * its own ConnectionUtil instance for this SSH variant.
 */
package ae.galdetor.arena.server.dde.connectionhandler.factory;

import ae.galdetor.arena.server.dde.connectionhandler.ConnectionUtil;
import ae.galdetor.arena.server.dde.connectionhandler.IConnectionUtilFactory;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliConfigUtil;
import ae.galdetor.arena.server.dde.connectionhandler.cli.impl.Linksys2000PSshUtil;

public class Linksys2000PSshFactory implements IConnectionUtilFactory {

	public ConnectionUtil create() {
		return new CliConfigUtil(new Linksys2000PSshUtil());
	}

}
