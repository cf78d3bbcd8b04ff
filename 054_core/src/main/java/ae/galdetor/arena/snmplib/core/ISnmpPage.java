package ae.galdetor.arena.snmplib.core;

import java.util.List;

/**
 * One page of a walk.
 */
public interface ISnmpPage {

	List<ISnmpValue> getSnmpValues();

	/** @return 1-based number of this page in its iterator */
	int getPageNumber();

	/** @return the most values a page of the iterator holds */
	int getPageSize();
}
