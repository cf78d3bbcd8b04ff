package ae.galdetor.arena.networkManager.common.activeMonitor.rrd;

/**
 * How the stored points of one interval are combined when values are read back.
 */
public enum EConsolFunction {
	AVERAGE, MIN, MAX, LAST, FIRST, TOTAL
}
