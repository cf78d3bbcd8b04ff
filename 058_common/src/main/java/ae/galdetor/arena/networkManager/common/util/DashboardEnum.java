package ae.galdetor.arena.networkManager.common.util;

/**
 * The kinds of dashboard data the server publishes.
 */
public enum DashboardEnum {
	DeviceType, DeviceStatus, ApStatus, EventCount, TopCPU, TopMemory, ApRadio, ApClient, ApPerformance
}
