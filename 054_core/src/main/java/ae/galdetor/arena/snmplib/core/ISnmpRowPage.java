package ae.galdetor.arena.snmplib.core;

import java.util.List;

/**
 * One page of a table read.
 */
public interface ISnmpRowPage {

	List<ISnmpRow> getSnmpRows();

	/** @return 1-based number of this page in its iterator */
	int getPageNumber();

	/** @return the most rows a page of the iterator holds */
	int getPageSize();
}
