package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

/**
 * Pages of a table read, fetched from the agent while iterating.
 */
public interface ISnmpRowPageIterator {

	boolean hasNext() throws SnmpTimedoutException, SnmpException;

	/** @throws java.util.NoSuchElementException when no page is left */
	ISnmpRowPage next() throws SnmpTimedoutException, SnmpException;
}
