/*
 * Forward-only cursor over the rows in an ExecuteQueryEvent reply, each row an Object array
 * indexed by column. The cursor starts before the first row. next advances it up to the row count,
 * capped by setMaxRows when that value is not zero. Typed getters read the current row by 1-based
 * index, and the name-based overloads resolve the index through findColumn first. Values read
 * through getValue are converted to the requested type and recorded for wasNull. The typed getters
 * require next to have returned true, and close moves the cursor back before the first row.
 */
package ae.galdetor.arena.oda;

import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IClob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ArenaResultSet implements IResultSet {
	/**
	 * A maxRows of 0 means every returned row can be read.
	 */
	private static final int MAX_ROWS_UNLIMITED = 0;
	/**
	 * Cursor value meaning "before the first row"; assertInitialized refuses reads while the
	 * cursor holds it.
	 */
	private static final int CURSOR_UNINITIALIZED = -1;
	
	private final List<PrepareQueryEvent.ColumnDescription> columnDescriptions;
	private final List<Object> queryResults;
	private ArenaResultSetMetaData metaData;
	private int maxRows;
	/**
	 * 0-based index into queryResults of the current row.
	 */
	private int queryResultCursor;
	/**
	 * Whether the last value read through getValue was null; calls that do not read a value leave
	 * it unchanged.
	 */
	private boolean wasNull;
	
	public ArenaResultSet(List<PrepareQueryEvent.ColumnDescription> columnDescriptions, List<Object> queryResults) {
		this.columnDescriptions = columnDescriptions;
		
		this.queryResults = queryResults;
		// Starting at -1 makes the first next call move the cursor to row 0.
		this.queryResultCursor = CURSOR_UNINITIALIZED;
	}

	public void close() throws OdaException {
		// Only the cursor is reset and the rows stay, so a later next starts again from the first
		// row.
		this.queryResultCursor = CURSOR_UNINITIALIZED;
	}

	public int findColumn(String columnName) throws OdaException {
		assertInitialized();
		if (columnName == null) {
			throw new ArenaOdaException("columnName must no be null");
		} else {
			try {
				int i = 1;
				// Column numbers are 1-based, and the first description with an equal,
				// case-sensitive name wins. With duplicate names, the later columns cannot be
				// reached by name.
				for (PrepareQueryEvent.ColumnDescription columnDescription : columnDescriptions) {
					if (columnName.equals(columnDescription.name)) {
						return i;
					}
					i++;
				}
			} catch (Exception e) {
				throw new ArenaOdaException(e);
			}
			throw new ArenaOdaException("Column not found: " + columnName);
		}
	}

	public BigDecimal getBigDecimal(int index) throws OdaException {
		assertInitialized();
		Object object = getValue(index);

		if (object == null) {
			return null;
		} else if (object instanceof BigDecimal) {
			return (BigDecimal)object;
		} else if (object instanceof Double || object instanceof Float) {
			return new BigDecimal(object.toString());
		} else if (object instanceof Number) {
			// Other numbers go through longValue, so any fraction they hold is dropped.
			return BigDecimal.valueOf(((Number)object).longValue());
		} else {
			throw new ArenaOdaException("could not build a bigdecimal from value " + object + "; index was " + index);
		}
	}

	public BigDecimal getBigDecimal(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getBigDecimal(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public IBlob getBlob(int index) throws OdaException {
		assertInitialized();
		throw new UnsupportedOperationException();
	}

	public IBlob getBlob(String columnName) throws OdaException {
		assertInitialized();
		throw new UnsupportedOperationException();
	}

	public IClob getClob(int index) throws OdaException {
		assertInitialized();
		throw new UnsupportedOperationException();
	}

	public IClob getClob(String columnName) throws OdaException {
		assertInitialized();
		throw new UnsupportedOperationException();
	}

	public boolean getBoolean(int index) throws OdaException {
		assertInitialized();
		try {
			Object value = getValue(index);
			// Null reads as false. Numbers are true when non-zero, so 0.5 is true. Other values
			// are parsed as text, where only "true" in any letter case gives true.
			if (value == null) {
				return false;
			} else if (value instanceof Boolean) {
				return (Boolean)value;
			} else if (value instanceof Number) {
				return ((Number)value).doubleValue() != 0.0;
			} else {
				return Boolean.valueOf(value.toString());
			}
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public boolean getBoolean(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getBoolean(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public Date getDate(int index) throws OdaException {
		assertInitialized();
		try {
			Object value = getValue(index);
			// A Long is taken as milliseconds since the epoch. Any other value is cast, so null
			// stays null and a non-Date value fails the cast and is wrapped.
			return value instanceof Long ? new Date(((Number)value).longValue()) : (Date)value;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public Date getDate(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getDate(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public double getDouble(int index) throws OdaException {
		assertInitialized();
		Object value = getValue(index);
		// Null reads as 0 and a Boolean as 1 or 0; wasNull tells a stored null apart from a real
		// 0.
		if (value == null) {
			return 0d;
		} else if (value instanceof Number) {
			return ((Number)value).doubleValue();
		} else if (value instanceof Boolean) {
			return (Boolean)value ? 1d : 0d;
		} else {
			throw new ArenaOdaException("could not build a double from value " + value + "; index was " + index);
		}
	}

	public double getDouble(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getDouble(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public int getInt(int index) throws OdaException {
		assertInitialized();
		Object value = getValue(index);
		if (value == null) {
			return 0;
		} else if (value instanceof Number) {
			// intValue narrows, so 3.9 becomes 3 and a Long outside the int range wraps around.
			return ((Number)value).intValue();
		} else if (value instanceof Boolean) {
			return (Boolean)value ? 1 : 0;
		} else {
			throw new ArenaOdaException("could not build a integer from value " + value + "; index was " + index);
		}
	}

	public int getInt(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getInt(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		try {
			// Built on the first call and reused afterwards. Unlike the getters, this works before
			// next is called.
			if (metaData == null) {
				metaData = new ArenaResultSetMetaData(this.columnDescriptions);
			}
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
		return metaData;
	}

	public Object getObject(int index) throws OdaException {
		// nothing to do
		return null;
	}

	public Object getObject(String columnName) throws OdaException {
		// nothing to do
		return null;
	}

	public int getRow() throws OdaException {
		assertInitialized();
		try {
			// With the cursor at 0 after the first next, this reports row 1.
			return queryResultCursor + 1;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public String getString(int index) throws OdaException {
		assertInitialized();
		try {
			// Null and String values pass the cast. Any other type fails and comes back as an
			// ArenaOdaException.
			return (String)getValue(index);
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public String getString(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getString(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public Time getTime(int index) throws OdaException {
		assertInitialized();
		try {
			return (Time)getValue(index);
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public Time getTime(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getTime(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public Timestamp getTimestamp(int index) throws OdaException {
		assertInitialized();
		Object value = getValue(index);
		if (value == null) {
			return null;
		} else if (value instanceof Timestamp) {
			return (Timestamp)value;
		} else if (value instanceof Date) {
			return new Timestamp(((Date) value).getTime());
		} else {
			throw new ArenaOdaException("could not build a Timestamp from value " + value + "; index was " + index);
		}
	}

	public Timestamp getTimestamp(String columnName) throws OdaException {
		assertInitialized();
		try {
			return getTimestamp(findColumn(columnName));
		} catch (OdaException e){
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public boolean next() throws OdaException {
		try {
			int limit = getLimit();
			// With 3 rows and maxRows 2 the limit is 2. next moves the cursor to 0, then 1, and
			// then returns false, leaving the cursor on the last row read.
			if (queryResultCursor + 1 < limit) {
				queryResultCursor++;
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	private int getLimit() {
		int limit = queryResults.size();
		if (maxRows != MAX_ROWS_UNLIMITED) {
			limit = Math.min(maxRows, limit);
		}
		return limit;
	}

	public void setMaxRows(int max) throws OdaException {
		try {
			this.maxRows = max;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public boolean wasNull() throws OdaException {
		assertInitialized();
		try {
			return this.wasNull;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}
	
	private Object[] current() {
		// Each row is cast to Object[], so an element of any other type fails here.
		return (Object[])queryResults.get(queryResultCursor);
	}
	
	private Object getValue(int index) {
		// column indexes are 1-based
		Object value = current()[index - 1];
		// Set on every value read, so wasNull always reflects the most recent value read.
		this.wasNull = value == null;
		return value;
	}
	
	private void assertInitialized() throws OdaException {
		if (queryResultCursor == CURSOR_UNINITIALIZED) {
			// This is a plain OdaException, so its message does not get the cause details that
			// ArenaOdaException adds.
			throw new org.eclipse.datatools.connectivity.oda.OdaException(
					"ArenaResultSet: query cursor has not been initialized."); 
		}
	}	
}
