package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the values of a system sensor data source of a device over the last hours, or their average.
 */
public class GetSystemMonitorValuesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ip;
	private String dataSourceName;
	private int interval;
	private boolean avgValue;

	public GetSystemMonitorValuesEvent() {
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public boolean isAvgValue() {
		return avgValue;
	}

	public void setAvgValue(boolean avgValue) {
		this.avgValue = avgValue;
	}
}
