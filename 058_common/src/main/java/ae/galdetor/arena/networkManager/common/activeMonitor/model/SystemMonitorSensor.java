package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A system sensor: its invocator, the values it reads, its polling interval (minutes) and the
 * device models it applies to (a regular expression, null for every model).
 */
public class SystemMonitorSensor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private int defaultInterval;
	private ISystemInvocator invocator;
	private String deviceModels;
	private final List<SystemMonitorSensorDatasource> dataSources = new ArrayList<SystemMonitorSensorDatasource>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getDefaultInterval() {
		return defaultInterval;
	}

	public void setDefaultInterval(int defaultInterval) {
		this.defaultInterval = defaultInterval;
	}

	public ISystemInvocator getInvocator() {
		return invocator;
	}

	public void setInvocator(ISystemInvocator invocator) {
		this.invocator = invocator;
	}

	public String getDeviceModels() {
		return deviceModels;
	}

	public void setDeviceModels(String deviceModels) {
		this.deviceModels = deviceModels;
	}

	public List<SystemMonitorSensorDatasource> getDataSources() {
		return dataSources;
	}

	public void addDataSource(SystemMonitorSensorDatasource dataSource) {
		dataSources.add(dataSource);
	}
}
