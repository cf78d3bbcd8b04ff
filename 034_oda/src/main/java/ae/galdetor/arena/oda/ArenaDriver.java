/*
 * Entry point that returns a new ArenaConnection on each getConnection call; that connection stays
 * closed until its own open is called.
 */
package ae.galdetor.arena.oda;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IDriver;
import org.eclipse.datatools.connectivity.oda.LogConfiguration;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ArenaDriver implements IDriver {

	public IConnection getConnection(String dataSourceId) throws OdaException {
		return new ArenaConnection(dataSourceId);
	}

	public int getMaxConnections() throws OdaException {
		// Returns 0, the same value ArenaConnection returns for its query limit.
		return 0;
	}

	public void setAppContext(Object context) throws OdaException {
	}

	public void setLogConfiguration(LogConfiguration logConfig)	throws OdaException {
		throw new UnsupportedOperationException();
	}
}
