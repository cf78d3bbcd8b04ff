package ae.galdetor.arena.networkManager.common.event.activeMonitor;

/**
 * Whether monitor data is asked for one interface of a device or for the device.
 */
public enum EActiveMonitorDataLevel {
	INTERFACE_LEVEL, OTHER
}
