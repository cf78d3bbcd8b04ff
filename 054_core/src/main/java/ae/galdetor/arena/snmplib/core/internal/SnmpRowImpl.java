package ae.galdetor.arena.snmplib.core.internal;

import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

/**
 * A table row: one value per requested column, the columns given by their numbers in the table
 * entry rootOid.
 */
public class SnmpRowImpl implements ISnmpRow {

	private final String rootOid;
	private final int[] columnIndexes;
	private final ISnmpValue[] values;

	/**
	 * @param rootOid oid of the table entry, dotted with a leading dot
	 * @param columnIndexes column numbers of the row's values, in their order
	 */
	public SnmpRowImpl(String rootOid, int[] columnIndexes) {
		this.rootOid = rootOid;
		this.columnIndexes = columnIndexes;
		this.values = new ISnmpValue[columnIndexes.length];
	}

	public ISnmpValue get(int i) {
		return values[i];
	}

	public ISnmpValue getByColumnIndex(int columnIndex) {
		for (int i = 0; i < columnIndexes.length; i++) {
			if (columnIndexes[i] == columnIndex)
				return values[i];
		}
		throw new IllegalArgumentException("column " + columnIndex + " was not read");
	}

	public void setValue(int i, ISnmpValue value) {
		values[i] = value;
	}

	public ISnmpValue[] getSnmpValues() {
		return values;
	}

	/**
	 * The instance part of the first value's oid, after the entry oid and column number.
	 */
	public String getRowIndex() {
		String column = rootOid + "." + columnIndexes[0] + ".";
		String oid = values[0].getOid().getOidString();
		return oid.startsWith(column) ? oid.substring(column.length()) : oid;
	}

	public String getRootTableOid() {
		return rootOid;
	}

	public int getColumnCount() {
		return columnIndexes.length;
	}

	public String toString() {
		return rootOid + " row " + getRowIndex();
	}
}
