package ae.galdetor.arena.snmplib.core.internal;

import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

import java.util.List;

/**
 * A page of values or of rows.
 */
class SnmpPageImpl implements ISnmpPage, ISnmpRowPage {

	private final List<ISnmpValue> values;
	private final List<ISnmpRow> rows;
	private final int pageNumber;
	private final int pageSize;

	SnmpPageImpl(List<ISnmpValue> values, List<ISnmpRow> rows, int pageNumber, int pageSize) {
		this.values = values;
		this.rows = rows;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	public List<ISnmpValue> getSnmpValues() {
		return values;
	}

	public List<ISnmpRow> getSnmpRows() {
		return rows;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}
}
