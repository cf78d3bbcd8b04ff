package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

/**
 * Pages of a walk, fetched from the agent while iterating.
 */
public interface ISnmpPageIterator {

	boolean hasNext() throws SnmpTimedoutException, SnmpException;

	/** @throws java.util.NoSuchElementException when no page is left */
	ISnmpPage next() throws SnmpTimedoutException, SnmpException;
}
