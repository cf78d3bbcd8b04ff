package ae.galdetor.arena.snmplib.core;

/**
 * One row of a table read: a value per requested column, in the order the columns were asked for.
 */
public interface ISnmpRow {

	/** @return the value at position i of the requested columns */
	ISnmpValue get(int i);

	/** @return the value of the table column with this (1-based) column number */
	ISnmpValue getByColumnIndex(int columnIndex);

	void setValue(int i, ISnmpValue value);

	ISnmpValue[] getSnmpValues();

	/** @return the instance part of the row's oids, e.g. "3" or "1.4.10.0.0.1" */
	String getRowIndex();

	/** @return the oid of the table entry the row belongs to */
	String getRootTableOid();

	int getColumnCount();
}
