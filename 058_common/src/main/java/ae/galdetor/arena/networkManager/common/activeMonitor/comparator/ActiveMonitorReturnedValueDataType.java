package ae.galdetor.arena.networkManager.common.activeMonitor.comparator;

/**
 * The data type of the value a generic monitor type reads (the returnType of its business class).
 */
public enum ActiveMonitorReturnedValueDataType {
	Integer, Long, Double, String, Boolean
}
