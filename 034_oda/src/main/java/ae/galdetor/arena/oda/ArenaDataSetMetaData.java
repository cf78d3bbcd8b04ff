/*
 * Describes the Arena data source to the ODA framework with fixed answers: version numbers,
 * product name and version, and which parameter and result-set features exist. Only the connection
 * it was created for is kept. Every other member returns a constant or throws
 * UnsupportedOperationException.
 */
package ae.galdetor.arena.oda;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IDataSetMetaData;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ArenaDataSetMetaData implements IDataSetMetaData {
	private final ArenaConnection connection;
	
	public ArenaDataSetMetaData(ArenaConnection connection) throws OdaException {
			try {
				this.connection = connection;
			} catch (Exception e) {
				throw new ArenaOdaException(e);
			} 
	}

	public IConnection getConnection() throws OdaException {
		try{
			return this.connection;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public int getDataSourceMajorVersion() throws OdaException {
		// The data source version is reported as major 3, minor 0, separately from the product
		// version string returned below.
		return 3;
	}

	public int getDataSourceMinorVersion() throws OdaException {
		return 0;
	}

	public IResultSet getDataSourceObjects(String catalog, String schema,
			String object, String version) throws OdaException {
		// UnsupportedOperationException is unchecked, so callers of this and the other unsupported
		// methods receive it outside the declared OdaException.
		throw new UnsupportedOperationException();
	}

	public String getDataSourceProductName() throws OdaException {
		return "Arena";
	}

	public String getDataSourceProductVersion() throws OdaException {
		return "2.1";
	}

	public int getSQLStateType() throws OdaException {
		throw new UnsupportedOperationException();
	}

	public int getSortMode() {
		throw new UnsupportedOperationException();
	}

	public boolean supportsInParameters() throws OdaException {
		// Only positional input parameters are supported. This matches ArenaParameterMetaData,
		// which looks parameters up by 1-based index and reports each one as input.
		return true;
	}

	public boolean supportsMultipleOpenResults() throws OdaException {
		return false;
	}

	public boolean supportsMultipleResultSets() throws OdaException {
		return false;
	}

	public boolean supportsNamedParameters() throws OdaException {
		return false;
	}

	public boolean supportsNamedResultSets() throws OdaException {
		return false;
	}

	public boolean supportsOutParameters() throws OdaException {
		return false;
	}
}
