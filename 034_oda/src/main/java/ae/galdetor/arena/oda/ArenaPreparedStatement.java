/*
 * Holds the column and parameter metadata that ArenaConnection.prepareStatement builds from one
 * prepare reply; it keeps no query text and cannot execute anything.
 */
package ae.galdetor.arena.oda;

import org.eclipse.datatools.connectivity.oda.IParameterMetaData;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;

public class ArenaPreparedStatement {
	private final IResultSetMetaData metaData;
	private final IParameterMetaData parameterMetaData;

	public ArenaPreparedStatement(IResultSetMetaData metaData, IParameterMetaData parameterMetaData) {
		this.metaData = metaData;
		this.parameterMetaData = parameterMetaData;
	}

	public IResultSetMetaData getMetaData() {
		return metaData;
	}

	public IParameterMetaData getParameterMetaData() {
		return parameterMetaData;
	}
}
