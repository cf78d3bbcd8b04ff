/*
 * Answers parameter questions for a prepared query from the parameter descriptions in a
 * PrepareQueryEvent reply. Parameters are addressed by 1-based position, so parameter 1 reads list
 * element 0. A position outside the list surfaces as an ArenaOdaException that wraps the list's
 * index error.
 */
package ae.galdetor.arena.oda;

import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;
import ae.galdetor.arena.oda.common.DataTypes;

import java.util.List;

import org.eclipse.datatools.connectivity.oda.IParameterMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ArenaParameterMetaData implements IParameterMetaData {
	private final List<PrepareQueryEvent.ColumnDescription> parameterDescriptions;

	public ArenaParameterMetaData(List<PrepareQueryEvent.ColumnDescription> parameterDescriptions) {
		this.parameterDescriptions = parameterDescriptions;
	}
	
	public int getParameterCount() throws OdaException {
		try {
			// A null description list ends up here as an ArenaOdaException rather than an
			// unwrapped exception.
			return parameterDescriptions.size();
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	/*
	 * Arena only supports input parameters.
	 */
	public int getParameterMode(int param) throws OdaException {
		return IParameterMetaData.parameterModeIn;
	}

	@Override
	public int getParameterType(int param) throws OdaException {
		try {
			// The ODA type code comes from passing the description's type name through
			// DataTypes.getType.
			return DataTypes.getType((parameterDescriptions.get(param - 1).type));
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public String getParameterTypeName(int param) throws OdaException {
		try {
			return parameterDescriptions.get(param - 1).type;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	/*
	 * Arena does not support size or scale for input strings.
	 * Also, Arena only supports input.
	 */
	public int getPrecision(int param) throws OdaException {
		return -1;
	}
	public int getScale(int param) throws OdaException {
		return -1;
	}
	public int isNullable(int param) throws OdaException {
		// Every parameter is reported as nullable, whatever its description holds.
		return IParameterMetaData.parameterNullable;
	}

	public String getParameterName(int param) throws OdaException {
		try {
			return parameterDescriptions.get(param - 1).name;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}
}
