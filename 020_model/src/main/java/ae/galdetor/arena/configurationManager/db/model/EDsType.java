package ae.galdetor.arena.configurationManager.db.model;

/**
 * The kind of a stored data source: a GAUGE is stored as read, a COUNTER or DERIVE as its rate
 * per second between two reads, an ABSOLUTE as the value per second since the last read.
 */
public enum EDsType {
	GAUGE, COUNTER, DERIVE, ABSOLUTE
}
