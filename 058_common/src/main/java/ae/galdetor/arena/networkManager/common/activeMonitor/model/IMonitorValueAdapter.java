package ae.galdetor.arena.networkManager.common.activeMonitor.model;

/**
 * Turns the value an invocator read from a device into the value that is stored.
 */
public interface IMonitorValueAdapter {

	Object adapt(Object value) throws Exception;
}
