package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.common.util.DashboardEnum;
import ae.galdetor.arena.networkManager.db.model.ApClient;
import ae.galdetor.arena.networkManager.db.model.ApResource;
import ae.galdetor.arena.networkManager.common.util.DeviceResource;

import java.util.List;
import java.util.Map;

/**
 * Sent to the clients with one kind of dashboard data (its type says which).
 */
public class PublishDashboardInfoEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DashboardEnum type;
	private Map<String,Number> deviceTypeData;
	private Map<String,Number> deviceStatusData;
	private Map<String,Number> apStatusData;
	private Map<String,Number> eventCountData;
	private List<DeviceResource> topCpuData;
	private List<DeviceResource> topMemoryData;
	private List<ApResource> apRadioData;
	private List<ApClient> apClientData;
	private List<ApResource> apPerformanceData;

	public PublishDashboardInfoEvent() {
	}

	public DashboardEnum getType() {
		return type;
	}

	public void setType(DashboardEnum type) {
		this.type = type;
	}

	public Map<String,Number> getDeviceTypeData() {
		return deviceTypeData;
	}

	public void setDeviceTypeData(Map<String,Number> deviceTypeData) {
		this.deviceTypeData = deviceTypeData;
	}

	public Map<String,Number> getDeviceStatusData() {
		return deviceStatusData;
	}

	public void setDeviceStatusData(Map<String,Number> deviceStatusData) {
		this.deviceStatusData = deviceStatusData;
	}

	public Map<String,Number> getApStatusData() {
		return apStatusData;
	}

	public void setApStatusData(Map<String,Number> apStatusData) {
		this.apStatusData = apStatusData;
	}

	public Map<String,Number> getEventCountData() {
		return eventCountData;
	}

	public void setEventCountData(Map<String,Number> eventCountData) {
		this.eventCountData = eventCountData;
	}

	public List<DeviceResource> getTopCpuData() {
		return topCpuData;
	}

	public void setTopCpuData(List<DeviceResource> topCpuData) {
		this.topCpuData = topCpuData;
	}

	public List<DeviceResource> getTopMemoryData() {
		return topMemoryData;
	}

	public void setTopMemoryData(List<DeviceResource> topMemoryData) {
		this.topMemoryData = topMemoryData;
	}

	public List<ApResource> getApRadioData() {
		return apRadioData;
	}

	public void setApRadioData(List<ApResource> apRadioData) {
		this.apRadioData = apRadioData;
	}

	public List<ApClient> getApClientData() {
		return apClientData;
	}

	public void setApClientData(List<ApClient> apClientData) {
		this.apClientData = apClientData;
	}

	public List<ApResource> getApPerformanceData() {
		return apPerformanceData;
	}

	public void setApPerformanceData(List<ApResource> apPerformanceData) {
		this.apPerformanceData = apPerformanceData;
	}
}
