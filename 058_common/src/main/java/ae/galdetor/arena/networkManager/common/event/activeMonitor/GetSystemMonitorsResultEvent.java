package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the devices with the top values of a system sensor data source.
 */
public class GetSystemMonitorsResultEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String dataSourceName;
	private int interval;
	private int topX;

	public GetSystemMonitorsResultEvent() {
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

	public int getTopX() {
		return topX;
	}

	public void setTopX(int topX) {
		this.topX = topX;
	}
}
