/*
 * Describes result columns from the column descriptions in a prepare or execute reply. Both
 * ArenaConnection.prepareStatement and ArenaResultSet.getMetaData build it. Columns are addressed
 * by 1-based index, so column 1 reads list element 0, and an index outside the list becomes an
 * ArenaOdaException.
 */
package ae.galdetor.arena.oda;

import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;
import ae.galdetor.arena.oda.common.DataTypes;

import java.util.List;

import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ArenaResultSetMetaData implements IResultSetMetaData {
	private final List<PrepareQueryEvent.ColumnDescription> columnDescriptions;

	public ArenaResultSetMetaData(List<PrepareQueryEvent.ColumnDescription> columnDescriptions) {
		this.columnDescriptions = columnDescriptions;
	}

	public int getColumnCount() throws OdaException {
		return this.columnDescriptions.size();
	}

	/*
	 * Arena does not support display lengths or precision/scale.
	 */
	public int getColumnDisplayLength(int index) throws OdaException {
		return -1;
	}

	public String getColumnLabel(int index) throws OdaException {
		try {
			return this.columnDescriptions.get(index-1).name;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public String getColumnName(int index) throws OdaException {
		// Name and label are the same value: the description's name.
		return this.getColumnLabel(index);
	}

	public int getColumnType(int index) throws OdaException {
		try {
			// The ODA type code is derived from the column's type name through DataTypes.getType,
			// and a failure in either step is wrapped.
			return DataTypes.getType(this.getColumnTypeName(index));
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public String getColumnTypeName(int index) throws OdaException {
		try {
			return this.columnDescriptions.get(index-1).type;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	/*
	 * Arena does not support display lengths or precision/scale.
	 */
	public int getPrecision(int index) throws OdaException {
		return -1;
	}

	public int getScale(int index) throws OdaException {
		return -1;
	}

	/*
	 * Arena does not have the concept of "nullable"
	 */
	public int isNullable(int index) throws OdaException {
		return IResultSetMetaData.columnNoNulls;
	}
}
